/*
 * Holds MusicDNATopic entries and renders them as id:answers pairs joined by ^.
 */
package bean;

import java.util.ArrayList;

public class MusicDNATopicS   extends BaseBean {
	
    ArrayList<MusicDNATopic> items = new ArrayList<MusicDNATopic>();
	public ArrayList<MusicDNATopic> getItems() {
		return items;
	}
	public void setItems(ArrayList<MusicDNATopic> items) {
		this.items = items;
	}
	
 @Override
	public String toString() {
	 StringBuilder mstringBuilder = new StringBuilder();
	 // A null or empty list gives an empty string. Null entries are skipped, and the separator
	 // depends on the builder length rather than the index, so no stray ^ appears, for example
	 // 3:A^5:B.
	 if(items!=null && items.size()>0){
		 for (int i = 0; i < items.size(); i++) {
			MusicDNATopic mMusicDNATopic = items.get(i);
			if(mMusicDNATopic!=null){
				if(mstringBuilder.length()==0){
					mstringBuilder.append(mMusicDNATopic.getId()+":"+mMusicDNATopic.getSelectAnswers()); 
				}else{
					mstringBuilder.append("^"+mMusicDNATopic.getId()+":"+mMusicDNATopic.getSelectAnswers());
				}
			}
		}
	 }
		return mstringBuilder.toString();
	}
  
	
	
}

/*
 * Hotspot control contract: open, close, query state, and attach a listener, returning itself for
 * chaining.
 */
package ap;

public interface WifiApInterface {
	
	
	/*启动热点*/
	public void OpenAp();
	
	/*关闭热点*/
	public void closeAp();
	
	/*设置热点监听*/
    public WifiApInterface setApListen(AplistenInterface mAplistenInterface);
    
	/*获取热点状态*/
    public int getWifiApState();
    
    public boolean isWifiApEnable();
	
}

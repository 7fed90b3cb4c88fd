package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RecentlySong {
	@Id(autoincrement = true)
	private Long id;
	private Integer Duid;
	private String TrackId;
	private String TrackName;
	private String PicUrl;
	private String ArtName;
	private String ArtId;
	private String AlbId;
	private String Album;
	private String PlayUrl;
	private String lyrics_url;
	private String remark;
	private String duration ;
	
	/***  杜比  */
	private Integer IsDra;
	
	private Integer TrackType;
	private Integer source;
	
    private java.util.Date Date;

    @Generated(hash = 201607511)
    public RecentlySong() {
    }

    public RecentlySong(Long id) {
        this.id = id;
    }

	@Generated(hash = 1146381741)
public RecentlySong(Long id, Integer Duid, String TrackId, String TrackName,
        String PicUrl, String ArtName, String ArtId, String AlbId, String Album,
        String PlayUrl, String lyrics_url, String remark, String duration,
        Integer IsDra, Integer TrackType, Integer source,
        java.util.Date Date) {
    this.id = id;
    this.Duid = Duid;
    this.TrackId = TrackId;
    this.TrackName = TrackName;
    this.PicUrl = PicUrl;
    this.ArtName = ArtName;
    this.ArtId = ArtId;
    this.AlbId = AlbId;
    this.Album = Album;
    this.PlayUrl = PlayUrl;
    this.lyrics_url = lyrics_url;
    this.remark = remark;
    this.duration = duration;
    this.IsDra = IsDra;
    this.TrackType = TrackType;
    this.source = source;
    this.Date = Date;
}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public Integer getDuid() {
		return Duid;
	}
	public void setDuid(Integer duid) {
		Duid = duid;
	}
	
	
	public String getTrackId() {
		return TrackId;
	}

	public void setTrackId(String trackId) {
		TrackId = trackId;
	}

	public String getTrackName() {
		return TrackName;
	}

	public void setTrackName(String trackName) {
		TrackName = trackName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getArtName() {
		return ArtName;
	}

	public void setArtName(String artName) {
		ArtName = artName;
	}

	public String getArtId() {
		return ArtId;
	}

	public void setArtId(String artId) {
		ArtId = artId;
	}

	public String getAlbId() {
		return AlbId;
	}

	public void setAlbId(String albId) {
		AlbId = albId;
	}

	public String getAlbum() {
		return Album;
	}

	public void setAlbum(String album) {
		Album = album;
	}

	public String getPlayUrl() {
		return PlayUrl;
	}

	public void setPlayUrl(String playUrl) {
		PlayUrl = playUrl;
	}

	public String getLyrics_url() {
		return lyrics_url;
	}

	public void setLyrics_url(String lyrics_url) {
		this.lyrics_url = lyrics_url;
	}

	
	public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getIsDra() {
        return this.IsDra;
    }
    public void setIsDra(Integer IsDra) {
        this.IsDra = IsDra;
    }
	
	public Integer getTrackType() {
        return this.TrackType;
    }
    public void setTrackType(Integer TrackType) {
        this.TrackType = TrackType;
    }
	
	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public java.util.Date getDate() {
		return Date;
	}

	public void setDate(java.util.Date date) {
		Date = date;
	}

}

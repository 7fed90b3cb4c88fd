package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class XiaMiArtists {
	@Id(autoincrement = true)
    private Long id;
	
    private Long artist_id ;
    private String artist_name;
    private String artist_logo ;
    private String description;
    private Integer albums_count;
    private String gender ;
    
    /* 中国 ： Chinese
     * 日韩 ： Japanese, Korean*/
    private String area ;     
    private Integer recommends ;	//推荐值
    private Integer count_likes ;	//粉丝
    private String english_name ;
    private Integer category;		// 分类
    private Integer songs_count ;
    /**
     *      |_ 华语男歌手 ：100531
     *      |_ 华语女歌手 ：100532
     *      |_ 华语组合 ：100533
     *      |_ 韩国歌手 ：100527
     *      |_ 日本歌手 ：100525
     */
    private String artist_type;
    /**
     *      |_ A～Z
     *      |_ 0-9
     *      |_ hot
     */
    private String artist_index;
    
    
    
    
	@Generated(hash = 1848117176)
	public XiaMiArtists(Long id, Long artist_id, String artist_name,
			String artist_logo, String description, Integer albums_count,
			String gender, String area, Integer recommends, Integer count_likes,
			String english_name, Integer category, Integer songs_count,
			String artist_type, String artist_index) {
		this.id = id;
		this.artist_id = artist_id;
		this.artist_name = artist_name;
		this.artist_logo = artist_logo;
		this.description = description;
		this.albums_count = albums_count;
		this.gender = gender;
		this.area = area;
		this.recommends = recommends;
		this.count_likes = count_likes;
		this.english_name = english_name;
		this.category = category;
		this.songs_count = songs_count;
		this.artist_type = artist_type;
		this.artist_index = artist_index;
	}
	@Generated(hash = 803721252)
	public XiaMiArtists() {
	}
	@Generated(hash = 1306714150)
	public XiaMiArtists(Long id) {
		this.id = id;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getArtist_id() {
		return this.artist_id;
	}
	public void setArtist_id(Long artist_id) {
		this.artist_id = artist_id;
	}
	public String getArtist_name() {
		return this.artist_name;
	}
	public void setArtist_name(String artist_name) {
		this.artist_name = artist_name;
	}
	public String getArtist_logo() {
		return this.artist_logo;
	}
	public void setArtist_logo(String artist_logo) {
		this.artist_logo = artist_logo;
	}
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getAlbums_count() {
		return this.albums_count;
	}
	public void setAlbums_count(Integer albums_count) {
		this.albums_count = albums_count;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getArea() {
		return this.area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public Integer getRecommends() {
		return this.recommends;
	}
	public void setRecommends(Integer recommends) {
		this.recommends = recommends;
	}
	public Integer getCount_likes() {
		return this.count_likes;
	}
	public void setCount_likes(Integer count_likes) {
		this.count_likes = count_likes;
	}
	public String getEnglish_name() {
		return this.english_name;
	}
	public void setEnglish_name(String english_name) {
		this.english_name = english_name;
	}
	public Integer getCategory() {
		return this.category;
	}
	public void setCategory(Integer category) {
		this.category = category;
	}
	public Integer getSongs_count() {
		return this.songs_count;
	}
	public void setSongs_count(Integer songs_count) {
		this.songs_count = songs_count;
	}
	public String getArtist_type() {
		return this.artist_type;
	}
	public void setArtist_type(String artist_type) {
		this.artist_type = artist_type;
	}
	public String getArtist_index() {
		return this.artist_index;
	}
	public void setArtist_index(String artist_index) {
		this.artist_index = artist_index;
	}
}

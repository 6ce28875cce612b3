/*
 * Holds one wallpaper both as a Gson-decoded server object and as a greenDAO row of table
 * Wallpaper. Gson fills the fields by name, so their names are the JSON keys. WallpDao reads rows
 * through the four-argument constructor in column order: id, image, thumb, isLast.
 */
package com.alrenor.majesty.wallpapers.model;

/**
 * A wallpaper as the server sends it; favourites are stored in table Wallpaper.
 */
public class Wallp {
    private Long id;
    private String image;
    private String thumb;
    private boolean isLast;

    public Wallp() {
    }

    public Wallp(Long id, String image, String thumb, boolean isLast) {
        this.id = id;
        this.image = image;
        this.thumb = thumb;
        this.isLast = isLast;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}

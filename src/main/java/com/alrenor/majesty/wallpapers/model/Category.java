/*
 * Holds one category both as a Gson-decoded server object and as a greenDAO row of table CATEGORY.
 * Gson fills the fields by name through the no-argument constructor, so renaming a field changes
 * which JSON key it reads. CategoryDao builds rows through the five-argument constructor in column
 * order.
 */
package com.alrenor.majesty.wallpapers.model;

/**
 * A wallpaper category as the server sends it, stored in table CATEGORY for the search screen.
 */
public class Category {
    private Long id;
    private String title;
    private String image;
    private String url;
    /**
     * Stored in IS_LAST as 1 for true and 0 for false.
     */
    private boolean isLast;

    public Category() {
    }

    public Category(Long id, String title, String image, String url, boolean isLast) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.isLast = isLast;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}

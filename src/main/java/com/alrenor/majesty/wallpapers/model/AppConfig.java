package com.alrenor.majesty.wallpapers.model;

/**
 * The server's config; its version tells the search screen when to fetch the categories again.
 */
public class AppConfig {
    private Long id;
    private int version;

    public AppConfig() {
    }

    public AppConfig(Long id, int version) {
        this.id = id;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

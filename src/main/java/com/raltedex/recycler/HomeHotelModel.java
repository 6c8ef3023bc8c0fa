/*
 * Holds what one hotel tile shows: an image resource, a name, info text, a price and a type, each
 * read back through a getter.
 */
package com.raltedex.recycler;

/**
 * A hotel tile; the image is an int resource id.
 */
public class HomeHotelModel {
    /**
     * A resource id, so set it with setImageResource rather than with a loader that expects a URL.
     */
    private int image;
    private String hotelName;
    private String hotelInfo;
    private String hotelPrice;
    private String hoteltype;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(String hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public String getHotelPrice() {
        return hotelPrice;
    }

    public void setHotelPrice(String hotelPrice) {
        this.hotelPrice = hotelPrice;
    }

    public String getHoteltype() {
        return hoteltype;
    }

    public void setHoteltype(String hoteltype) {
        this.hoteltype = hoteltype;
    }
}

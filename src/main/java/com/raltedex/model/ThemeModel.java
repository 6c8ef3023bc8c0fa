/*
 * Carries one item's shop name, old and new price strings, an image URL and an int image value,
 * with toString printing all five fields.
 */
package com.raltedex.model;

public class ThemeModel
{
	/**
	 * Capitalised field name lets setShopName assign it without using this.
	 */
	private String ShopName;
	private String oldPrice;
	private String newPrice;
	private String  imageUrl;
	private int     image;


	public String getShopName()
	{
		return ShopName;
	}

	public void setShopName(String shopName)
	{
		ShopName = shopName;
	}

	public String getOldPrice()
	{
		return oldPrice;
	}

	public void setOldPrice(String oldPrice)
	{
		this.oldPrice = oldPrice;
	}

	public String getNewPrice()
	{
		return newPrice;
	}

	public void setNewPrice(String newPrice)
	{
		this.newPrice = newPrice;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public int getImage()
	{
		return image;
	}

	public void setImage(int image)
	{
		this.image = image;
	}

	/**
	 * Parameter order is image, newPrice, oldPrice, shopName, which is the reverse of the other
	 * constructor; imageUrl stays null here.
	 */
	public ThemeModel(int image, String newPrice, String oldPrice, String shopName) {
		this.image = image;
		this.newPrice = newPrice;
		this.oldPrice = oldPrice;
		ShopName = shopName;
	}

	/**
	 * Sets all five fields, in the same order as the field declarations.
	 */
	public ThemeModel(String shopName, String oldPrice, String newPrice, String imageUrl, int image) {
		ShopName = shopName;
		this.oldPrice = oldPrice;
		this.newPrice = newPrice;
		this.imageUrl = imageUrl;
		this.image = image;
	}

	public ThemeModel()
	{
		super();
	}


	@Override
	public String toString()
	{
		return "ThemeModel{" +
				"ShopName='" + ShopName + '\'' +
				", oldPrice='" + oldPrice + '\'' +
				", newPrice='" + newPrice + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", image=" + image +
				'}';
	}
}

package at.dradatro.server.comm.resources.data.promotion;

/**
 * A brandable element of the app (colour or image) set by a promotion.
 */
public class BrandableElement {
	private String key;
	private String color;
	private String imageUrl;

	public BrandableElement() {}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

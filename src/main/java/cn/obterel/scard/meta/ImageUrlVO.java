/*
 * Upload reply with the stored image URL; id is the only field a caller can overwrite.
 */
package cn.obterel.scard.meta;

/**
 * 上传图片后服务器返回的地址；id 是图片在所选图片中的序号，用来按选择的顺序排列。
 */
public class ImageUrlVO extends BaseVO {
	private int id;
	private String imageURL;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageURL() {
		return imageURL;
	}
}

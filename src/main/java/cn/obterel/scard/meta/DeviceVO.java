/*
 * Read-only holder of one device's id, kept as a string.
 */
package cn.obterel.scard.meta;

/**
 * 用户名下的设备。
 */
public class DeviceVO extends BaseVO {
	private String id;

	public String getId() {
		return id;
	}
}

/*
 * Public fields for one video: ID, file path, duration, size, title.
 */
package cn.obterel.scard.meta;

public class VideoEntity {

    public int 	  ID;
    public String  filePath;      //路径
    public int     duration; // 持续时间
    public int     size;              //文件大小
    public String  title;

}

/*
 * Static media and file helpers: SDK version, image and video thumbnails, storage paths, a
 * position estimate from three circles, recursive delete, string list lookups, and opening files
 * or apps by intent. getTriangleCenter checks that every pair of circles overlaps. It then
 * averages two approximate crossing points per pair, which getCircleIntersections finds by
 * sampling each circle. openFile takes its type from getMimeType, which looks the extension up in
 * MimeTypes.MIME_TABLE.
 */
package cn.obterel.scard.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MediaFileUtils {
	/**
	 * Get the current SDK version
	 */
	public static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException exception) {
			// Do nothing
		}
		return sdkVersion;
	}

	public static Bitmap getImageThumbnail(String imagePath, int width,
			int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills the size fields, and the returned bitmap is null, so the full
		// image is never decoded just to measure it.
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高，注意此处的bitmap为null
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		// 计算缩放比
		int h = options.outHeight;
		int w = options.outWidth;
		// The sample size is the smaller integer ratio, so both decoded sides stay at least the
		// target size. Example: a 4000x3000 image for 200x200 gives 20 and 15, so 15, which the
		// decoder may round down to a power of two.
		int beWidth = w / width;
		int beHeight = h / height;
		int be = 1;
		if (beWidth < beHeight) {
			be = beWidth;
		} else {
			be = beHeight;
		}
		// An image smaller than the target, or a failed first decode with sizes of -1, gives a
		// ratio of 0, forced here to 1 (full size).
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;

		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// Center-crops and scales to exactly width x height, recycling the intermediate bitmap.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		// 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
		return bitmap;

	}

	/**
	 * 创建视频的缩略图.
	 * 
	 * @param videoPath
	 *            视频的路径
	 * @param width
	 *            指定输出视频缩略图的宽度
	 * @param height
	 *            指定输出视频缩略图的高度度
	 * @param kind
	 *            参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
	 *            其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
	 * @return 指定大小的视频缩略图
	 */
	public static Bitmap getVideoThumbnail(String videoPath, int width,
			int height, int kind) {
		// 获取视频的缩略图
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap == null) {
			return null;
		}

		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	public static String getExternalStoragePath() {
		File sdDir = null; 
		sdDir = Environment.getExternalStorageDirectory();//获取根目录
		String path=sdDir.getPath();
        return path;
    }
	/**
	 * 从mount命令的输出中获取外置存储卡路径
	 */
	public static String getExtSdCardPath() {
		ArrayList<String> result=listExtSdCards();
		// Returns an empty string, not null, when no mount matched or the command failed.
		return result.size()>0?result.get(0):"";
	}
	private static ArrayList<String> listExtSdCards()
	{
		ArrayList<String> result=new ArrayList<String>();
	    // Any exception, from the command or a line with too few fields, ends the scan; paths
	    // already added are still returned.
	    try 
	    {
	        java.lang.Process process=Runtime.getRuntime().exec("mount");
	        InputStream inputStr=process.getInputStream();
	        InputStreamReader isr=new InputStreamReader(inputStr);
	        BufferedReader br=new BufferedReader(isr);
	        String line=null;
	        while((line=br.readLine())!=null)
	        {
	           if(line.contains("extSdCard"))
	           {
	                 // Field 1 after splitting on single spaces is taken as the mount point. It is
	                 // kept only if it has no dot and is an existing directory.
	                 String [] arr=line.split(" ");
	                String path=arr[1];
	                File file =new File(path);
	                if(!path.contains("."))
	                {
	                   if(file.isDirectory())		                   
	                   result.add(path);
	                }
	            }
	         }
	          isr.close();
	       } 
	         catch (Exception e)
	           {
	        	   
	           }
	          return result;
	    }
	/**
	 * 计算三个圆交点所围区域的中心坐标
	 * 
	 * @param p1
	 *            第一个圆的中心
	 * @param r1
	 *            第一个圆的半径
	 * @param p2
	 *            第二个圆的中心
	 * @param r2
	 *            第二个圆的半径
	 * @param p3
	 *            第三个圆的中心
	 * @param r3
	 *            第三个圆的半径
	 * @return p 新的圆心坐标; 任一半径小于100时直接返回半径最小的圆心, 两圆不相交时返回null
	 */
	public static Point getTriangleCenter(Point p1, int r1, Point p2, int r2,
			Point p3, int r3) {

		// Any radius under 100 skips the geometry and returns the center of the smallest circle,
		// with earlier circles winning ties: radii 80, 50, 50 return p2.
		if (r1 < 100 || r2 < 100 || r3 < 100) {
			int minRadius = Math.min(Math.min(r1, r2), r3);
			if (minRadius == r1) {
				return p1;
			}
			if (minRadius == r2) {
				return p2;
			}
			if (minRadius == r3) {
				return p3;
			}
		}
		/**
		 * 两圆的圆心距离的平方大于半径和的平方时,两圆没有交点.
		 * 平面上任意位置的两点的距离 d(p1,p2) = (p1.x-p2.x)^2 +
		 * (p1.y-p2.y)^2
		 */
		if ((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y) > (r1 + r2)
				* (r1 + r2)) {
			return null;
		}

		// The same test runs for circles 1 and 3, then 2 and 3. Circles that only touch pass,
		// since null needs a strictly greater distance.
		if ((p1.x - p3.x) * (p1.x - p3.x) + (p1.y - p3.y) * (p1.y - p3.y) > (r1 + r3)
				* (r1 + r3)) {
			return null;
		}

		if ((p2.x - p3.x) * (p2.x - p3.x) + (p2.y - p3.y) * (p2.y - p3.y) > (r2 + r3)
				* (r2 + r3)) {
			return null;
		}
		ArrayList<Point> list1 = getCircleIntersections(p1, r1, p2, r2);
		ArrayList<Point> list2 = getCircleIntersections(p1, r1, p3, r3);
		ArrayList<Point> list3 = getCircleIntersections(p2, r2, p3, r3);

		/**
		 * 取六个交点的平均值作为中心点
		 */

		int x = list1.get(0).x / 6 + list1.get(1).x / 6 + list2.get(0).x / 6
				+ list2.get(1).x / 6 + list3.get(0).x / 6 + list3.get(1).x / 6;
		// Like x above, each coordinate is divided by 6 before summing, so each term truncates
		// alone: six values of 5 give 0, not 5.
		int y = list1.get(0).y / 6 + list1.get(1).y / 6 + list2.get(0).y / 6
				+ list2.get(1).y / 6 + list3.get(0).y / 6 + list3.get(1).y / 6;
		Point p = new Point(x, y);
		return p;
	}

	/**
	 * 求两个圆的交点(在两个圆上各取100个点, 取距离最近的点)
	 * 
	 * @param p1
	 *            第一个圆心
	 * @param r1
	 *            第一个基圆的半径
	 * @param p2
	 *            第二个圆的圆心
	 * @param r2
	 *            第二个圆 的半径 返回值: 返回一个有序队列,第1位与第2位分别是两个交点
	 */
	public static ArrayList<Point> getCircleIntersections(Point p1, int r1,
			Point p2, int r2) {

		// Both circles are sampled at the same 100 angles, 3.6 degrees apart from 0. Offsets are
		// truncated to int before the center is added.
		double resolution = 2 * Math.PI / 100;

		double arch = resolution;
		ArrayList<Point> listPoint1 = new ArrayList<Point>();
		ArrayList<Point> listPoint2 = new ArrayList<Point>();

		for (int i = 0; i < 100; i++) {
			int x = (int) (r1 * Math.cos(i * arch));
			int y = (int) (r1 * Math.sin(i * arch));
			Point s = new Point(x + p1.x, y + p1.y);
			listPoint1.add(s);
		}

		for (int i = 0; i < 100; i++) {
			int x = (int) (r2 * Math.cos(i * arch));
			int y = (int) (r2 * Math.sin(i * arch));
			Point s = new Point(x + p2.x, y + p2.y);
			listPoint2.add(s);
		}
		int angle_1;
		int angle_2;

		// Slot 1 holds the closest pair so far and slot 2 the runner-up; -1 means nothing has been
		// seen yet.
		int diff1 = -1;
		int diff2 = -1;
		Point crossPoint1 = null;
		Point crossPoint2 = null;

		Math.min((int) (Math.sin(arch) * r1), (int) (Math.sin(arch) * r2));

		// Compares all 10,000 sample pairs by squared distance, but keeps only the point on circle
		// 1.
		for (int i = 0; i < listPoint1.size(); i += 1) {
			for (int j = 0; j < listPoint2.size(); j += 1) {
				angle_1 = i;
				angle_2 = j;
				Point a = listPoint1.get(angle_1);
				Point b = listPoint2.get(angle_2);
				int xx = a.x - b.x;
				int yy = a.y - b.y;

				int diff = Math.abs(xx) * Math.abs(xx) + Math.abs(yy)
						* Math.abs(yy);

				if (diff1 == -1) {
					diff1 = diff;
					diff2 = diff;
					crossPoint1 = a;
					crossPoint2 = a;
				}

				// A strictly closer pair moves the old best to second place. If the closer pair
				// uses the same circle-1 point, it is skipped and the stored distance stays
				// unchanged.
				if (diff < diff1) {
					int cachePointX = crossPoint1.x;
					int cachePointY = crossPoint1.y;
					if (crossPoint1.x == a.x && crossPoint1.y == a.y) {
						continue;
					}
					crossPoint2 = new Point(cachePointX, cachePointY);
					crossPoint1 = new Point(a.x, a.y);
					diff2 = diff1;
					diff1 = diff;
					continue;
				} else if (diff < diff2 && diff > diff1
						&& !(crossPoint1.x == a.x && crossPoint1.y == a.y)) {
					// The second-best is never the best point itself.
					crossPoint2 = new Point(a.x, a.y);
					diff2 = diff;
					continue;
				}

			}
		}

		// Always two entries, best first; the second starts as a copy of the seed.
		ArrayList<Point> pointResult = new ArrayList<Point>();
		pointResult.add(crossPoint1);
		pointResult.add(crossPoint2);

		return pointResult;
	}

	/**
	 * 判断两条直线的交点是否落在第一条线段范围内
	 * 
	 * @param a
	 *            第一条线的起点
	 * @param b
	 *            第一条线的终点
	 * @param c
	 *            第二条线的起点
	 * @param d
	 *            第二条线的终点
	 * @return 两条线是否有交点
	 */
	private static boolean segmentsIntersect(Point a, Point b, Point c, Point d) {
		int difY1 = b.y - a.y;
		int difX1 = b.x - a.x;

		int difX2 = d.x - c.x;
		int difY2 = d.y - c.y;

		if (difX1 == 0) {
			return false;
		}
		/**
		 * 两线平行时,没有交点
		 */
		if (difY2 * difX1 - difX2 * difY1 == 0) {
			return false;
		}

		Point crossPoint = new Point();
		int y1 = a.y;
		int y2 = c.y;

		int temp1 = difY1 * a.x - y1 * difX1;
		int temp2 = c.x * difY2 - y2 * difX2;
		crossPoint.x = (temp1 * difX2 - temp2 * difX1)
				/ (difY1 * difX2 - difY2 * difX1);
		crossPoint.y = (difY1 * crossPoint.x + y1 * difX1 - a.x * difY1) / difX1;

		/**
		 * 判断交点是否在第一条线段的范围内
		 */
		int bigX = Math.max(a.x, b.x);
		int smallX = Math.min(a.x, b.x);
		int bigY = Math.max(a.y, b.y);
		int smallY = Math.min(a.y, b.y);
		if (crossPoint.x < bigX && crossPoint.x > smallX
				&& crossPoint.y < bigY && crossPoint.y > smallY) {
			return true;
		}
		return false;
	}

	public static void deleteRecursively(String path) {

		File file = new File(path);
		// Only an existing directory is touched; a plain file or a missing path does nothing.
		if (file != null && file.exists() && file.isDirectory()) {
			/** 删除目录下的文件和子目录 */
			for (File childFile : file.listFiles()) {
				// Files are deleted and subdirectories recursed into first, so each directory is
				// emptied before its own delete; results are not checked.
				if (childFile.isFile()) {
					childFile.delete();
				}
				if (childFile.isDirectory()) {
					deleteRecursively(childFile.getPath());
				}
			}
			/** 删除目录 */
			file.delete();

		}
	}

	/**
	 * Matches by equals, so a null entry in listData throws.
	 */
	public static boolean containsString(ArrayList<String> listData, String path) {
		boolean findFlag = false;
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).equals(path)) {
				findFlag = true;
				break;
			}
		}
		return findFlag;
	}

	/**
	 * Removes only the first equal entry; later duplicates stay.
	 */
	public static void removeString(ArrayList<String> listData, String path) {
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).equals(path)) {
				listData.remove(i);
				break;
			}
		}
	}
	 // 打开文件
    public static void openFile(Context context,File f) {
            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);

            // 获取文件file的MIME类型
            String type = getMimeType(f);

            // 设置intent的data和Type属性。
            intent.setDataAndType(Uri.fromFile(f), type);

        // 跳转
        context.startActivity(intent);
    }

    // 获取文件file的MIME类型
    public static String getMimeType(File f) {
            String type = "*/*";

            // 获取后缀名前的分隔符"."在f中的下标。
            String fName = f.getName();
            int dotIndex = fName.lastIndexOf(".");
            // The extension keeps its dot and is lower-cased, so "Photo.JPG" gives ".jpg" to
            // compare with the table's first column.
            if (dotIndex >= 0) {
                // 获取文件的后缀名。
                String end = fName.substring(dotIndex, fName.length())
                                .toLowerCase();

                if (end == "")
                        return type;

                // The loop doesn't stop at a hit, so for a repeated extension the last row wins.
                for (int i = 0; i < MimeTypes.MIME_TABLE.length; i++) {
                	
                        if (end.equals(MimeTypes.MIME_TABLE[i][0]))
                                type = MimeTypes.MIME_TABLE[i][1];
                }
            }
            return type;
    }
	public static void launchApp(Context context, String packageName) {
    	  PackageManager pManager = context.getPackageManager();
    	  PackageInfo packageInfo = null;

    	  try
    	  {
    	    // An uninstalled package leaves packageInfo null, and the toast below shows instead of
    	    // an exception.
    	    packageInfo = pManager.getPackageInfo(packageName, 0);
    	  }
    	  catch (PackageManager.NameNotFoundException e)
    	  {

    	  }

    	  if (packageInfo == null)
    	  {
    	    Toast.makeText(context, "应用程序未安装！", Toast.LENGTH_SHORT).show();
    	  }
    	  else
    	  {

    	    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
    	    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    	    resolveIntent.setPackage(packageInfo.packageName);

    	    List<ResolveInfo> resolveinfoList = pManager
    	        .queryIntentActivities(resolveIntent, 0);

    	    // Starts the first launcher activity returned. If there is none, nothing happens and
    	    // no toast is shown.
    	    ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
    	    if (resolveinfo != null)
    	    {
    	      String defaultActivityName = resolveinfo.activityInfo.name;
    	     
    	      Intent intent = new Intent(Intent.ACTION_MAIN);
    	      intent.addCategory(Intent.CATEGORY_LAUNCHER);

    	      // Unlike openFile, no NEW_TASK flag is added here, so callers pass an Activity
    	      // context.
    	      ComponentName cn = new ComponentName(packageName, defaultActivityName);
    	      intent.setComponent(cn);
    	      context.startActivity(intent);
    	    }

    	  }
    	}
}

package com.pelvovan.app.MM06;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.pelvovan.app.ini.NumberValue;
import com.yyxu.download.utils.DirectoryManager;
import com.yyxu.download.utils.FileDecryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes bitmaps from three sources: plain raw resources, bundled drawables that are decrypted to
 * a temporary ".d" file on external storage, and downloaded files. Most failures fall back to the
 * bundled drawable file0. It also keeps a static, cached list of image identifiers: downloaded
 * file names followed by "inpack_fileN" entries for bundled drawables. getPath turns such an
 * identifier back into a path string.
 */
public class BitmapUtil {
	
	/**
	 * Its kevin field is the key passed to FileDecryptor when bundled drawables are decrypted.
	 */
	static NumberValue numberValue=new NumberValue();
	/**
	 * fileOnline and filePack cache the two identifier lists. fileList is one shared instance that
	 * is rebuilt in place and handed back to callers.
	 */
	static List<String> fileOnline=new ArrayList<String>();
	static List<String> filePack=new ArrayList<String>();
	static List<String> fileList=new ArrayList<String>();
	
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves memory
		// at the cost of alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		closeQuietly(is);
		return bitmap;
	}

	/**
	 * Closes when the argument is non-null and swallows any IOException from close.
	 */
	static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
		}
	}
	
	/** read Bitmap
	 * @param imagePathLocalNext a resource id, a "/android_res/drawable/" path or a downloaded file path
	 * */
	public synchronized static Bitmap readBitMapLocal (Context context ,String imagePathLocalNext ,int rWidth,int rHeight) {
		// static synchronized serializes all calls on the class, so two in-pack decodes never use
		// the temporary files at the same time.
		Bitmap image=null;
		int resId=0;
		boolean isInPack=false;
		try {
			resId=Integer.parseInt(imagePathLocalNext);
		} catch (Exception e1) {
		}
		if (imagePathLocalNext.contains("/android_res/drawable/")) {
			isInPack=true;
			imagePathLocalNext=imagePathLocalNext.replaceAll("/android_res/drawable/", "");
			// For example "/android_res/drawable/file3.jpg" becomes "file3", which is looked up as
			// a drawable. getIdentifier gives 0 when there is no match, and the in-pack reader
			// maps 0 to file0.
			imagePathLocalNext=imagePathLocalNext.substring(0, imagePathLocalNext.indexOf("."));
			resId=context.getResources().getIdentifier(imagePathLocalNext, "drawable", context.getPackageName());
		}
	
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			if (isInPack) {
				image=readBitMapLocalInPack(context,resId,rWidth,rHeight);
			}else{
				image=readBitMapLocalOnline(context,imagePathLocalNext,rWidth,rHeight);
			}
		} catch (Exception e) {
			// Both Exception and Throwable, such as an OutOfMemoryError, trigger a gc request and
			// a decode of file0.
			System.gc();
			InputStream is = context.getResources().openRawResource(
					R.drawable.file0);
			image = BitmapFactory.decodeStream(is, null, opt);
			closeQuietly(is);
		} catch (Throwable e) {
			System.gc();
			InputStream is = context.getResources().openRawResource(
					R.drawable.file0);
			image = BitmapFactory.decodeStream(is, null, opt);
			closeQuietly(is);
		}
		return image;
	}
	
	
    /**
     * Picks the larger of the two rounded ratios so both sides shrink to about the requested size.
     * For a 1000x600 image with a 300x300 request: heightRatio is round(2.0)=2 and widthRatio is
     * round(3.33)=3, giving 3. An image already within the bounds gets 1.
     */
    public static int calculateInSampleSize(
                BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
    }
    return inSampleSize;
}
	
	/**
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static Bitmap decodeSampledBitmapFromResource(Context context,String filePath,int reqWidth, int reqHeight) {

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // This first pass reads only outWidth and outHeight and allocates no pixels.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(filePath, options);
	    
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    options.inPurgeable = true;
	    options.inInputShareable = true;
	    // Decode uses a 32 KB scratch buffer.
	    options.inTempStorage=new byte[32 * 1024];
	    Bitmap bitmap=null;
	    File file=new File(filePath);
	    FileInputStream fs=null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(fs!=null)
            try {
                // On success the method returns from inside the try, and finally still closes the
                // stream.
                bitmap= BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            } finally{
                if(fs!=null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        // Reached when the file cannot be opened or read. file0 is decoded with the same options,
        // so the sample size computed above applies to it too.
        InputStream is = context.getResources().openRawResource(
                R.drawable.file0);
        bitmap = BitmapFactory.decodeStream(is, null, options);
        closeQuietly(is);
	    return bitmap;
	}
	
	
	
	/**
	 * resId 0 gives file0. Otherwise the resource is decrypted to <external
	 * storage>/<package>/<resId>.d, decoded with sampling, and the temporary file is deleted.
	 */
	private static Bitmap readBitMapLocalInPack(Context context, int resId,int rWidth,int rHeight){
		Bitmap image=null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inSampleSize=1;
		if (resId==0) {
			InputStream is = context.getResources().openRawResource(
					R.drawable.file0);
		  image = BitmapFactory.decodeStream(is, null, opt); 
		  closeQuietly(is);
		} else {
			try {
				 BufferedInputStream in=new BufferedInputStream(context.getResources().openRawResource(resId));
				 // The package folder must already exist. If it does not, FileOutputStream throws,
				 // the outer catch handles it and file0 is returned.
				 BufferedOutputStream out= new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory()+"/"+context.getPackageName() + "/"+resId+".d" ));
				 try {
				     FileDecryptor.main(in, out, numberValue.kevin,true);
				} catch (Exception e3) {
					closeQuietly(in);
					closeQuietly(out);
					new File(Environment.getExternalStorageDirectory()+"/"+context.getPackageName() + "/"+resId+".d" ).delete();
					return BitmapUtil.readBitMap(context, R.drawable.file0);
				}
				try {
					in.close();
				} catch (Exception e1) {
				}
				try {
					// Flushing must finish before the decode reads the file. A flush or close
					// error is handled like a failed decrypt.
					out.flush();
					out.close();
				} catch (Exception e2) {
					closeQuietly(out);
					new File(Environment.getExternalStorageDirectory()+"/"+context.getPackageName() + "/"+resId+".d" ).delete();
					return BitmapUtil.readBitMap(context, R.drawable.file0);
				}   
				  image=decodeSampledBitmapFromResource(context,Environment.getExternalStorageDirectory()+"/"+context.getPackageName() + "/"+resId+".d",rWidth,rHeight); 
				
				File file=new File(Environment.getExternalStorageDirectory()+"/"+context.getPackageName() + "/"+resId+".d" );
				file.delete();
				System.gc();
     } catch (Exception e) {
    	 	e.printStackTrace();
             System.gc();
             InputStream is = context.getResources().openRawResource(
                                 R.drawable.file0);
           image = BitmapFactory.decodeStream(is, null, opt);
           closeQuietly(is);
    }
		}
		
		return image;
	}
	
	private static Bitmap readBitMapLocalOnline(Context context ,String imagePathLocalNext ,int rWidth,int rHeight){
		Bitmap image=null;
		// Only the given path is checked to be an existing file. The file actually decoded is its
		// sibling, and if that sibling is missing, decodeSampledBitmapFromResource falls back to
		// file0.
		if (imagePathLocalNext != null && !imagePathLocalNext.equals("")
				 && new File(imagePathLocalNext).isFile()) {
				 try {
					 // The last two characters are replaced with ".e", so "/x/img.d" decodes
					 // "/x/img.e".
					 image=decodeSampledBitmapFromResource(context,imagePathLocalNext.substring(0,
							 imagePathLocalNext.length() - 2) + ".e",rWidth,rHeight);
				}catch(Exception e){
					e.printStackTrace();
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inPurgeable = true;
					opt.inInputShareable = true;
					System.gc();
					InputStream is = context.getResources().openRawResource(
							R.drawable.file0);
					image = BitmapFactory.decodeStream(is, null, opt);
					closeQuietly(is);
				}
			} else {
				// A null, empty or missing path gives file0.
				image = readBitMap(context, R.drawable.file0);
			} 
		 return image;
	}

	

	/**
	 * 返回下载目录中所有文件的名字
	 */
	private static List<String> getImagesIdentifiersOnline(Context context) {
		List<String> imageList =new ArrayList<String>();
		// Copies the names DirectoryManager reports for this package into a fresh list.
		List<String> listO = DirectoryManager.getFiles(context.getPackageName());
		for (int i = 0; i < listO.size(); i++) {
			imageList.add(listO.get(i));
		}
		return imageList;
	}

	/**
	 * Collects the bundled drawables file1, file2, ... until the first missing one.
	 */
	private static List<String> getImagesIdentifiersInPack(Context context) {
		List<String> imageList = new ArrayList<String>();
		int imgnum = 1;
		while (true) {
			// The scan stops at the first gap, so with file1, file2 and file4 present only file1
			// and file2 are listed.
			String name = "file" + imgnum;
			int id = context.getResources().getIdentifier(name, "drawable",
					context.getPackageName());
			if(id!=0){
				System.out.println("inpack :inpack_"+name);
				// The "inpack_" prefix lets getPath tell bundled entries apart from downloaded
				// ones.
				imageList.add("inpack_"+name);
			}
			imgnum += 1;
			if (id == 0)
				break;
		}

		return imageList;
	}
	

	/**
	 * The downloaded list is reloaded only when forceRefresh is true. The bundled list is built
	 * once, while it is still empty. For example, a first call with forceRefresh false returns
	 * only the "inpack_" entries.
	 */
	public static List<String> getImagesIdentifiersNew(Context context, boolean forceRefresh) {
	    boolean needSync = false;
	    if (forceRefresh) {
	        fileOnline = getImagesIdentifiersOnline(context);
	        needSync = true;
	    }
	    
	    if (filePack.size() <= 0) {
	        filePack = getImagesIdentifiersInPack(context);
	        needSync = true;
	    }
	    
	    if (needSync) {
	        // fileList is cleared and refilled with downloaded names first, then bundled names,
	        // only when one of the two lists changed.
	        fileList.clear();
	        fileList.addAll(fileOnline);
	        fileList.addAll(filePack);
	    }

	    return fileList;
	}

	public static String getPath(final Context context,String fileName) {
		String imagePath;
		boolean isPack=false;
		if (fileName.startsWith("inpack_")) {
			fileName=fileName.replace("inpack_", "");
			isPack=true;
		}
		System.out.println(fileName);

		imagePath = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + context.getPackageName() + "/" + URLEncoder.encode(fileName);
		  
		  String rest="";
		  if (isPack) {
			    rest="";
			    imagePath="file:///android_res/drawable/"+fileName;
				File image = new File(imagePath);
                	// Every nested test checks the same File. When it does not exist the result is
                	// ".../fileN.jpg", and when it does exist imagePath becomes "" and "" is
                	// returned.
                	if (image.exists() && image.isFile()) {
                		if (image.exists() && image.isFile()) {
                			if (image.exists() && image.isFile()) {
                				if (image.exists() && image.isFile()) {
                					imagePath="";
                				} else {
                					image = new File((imagePath+".gif").replaceAll("file://", ""));
                					rest=".gif";
                				}
                			} else {
                				image = new File((imagePath+".png").replaceAll("file://", ""));
                				rest=".png";
                			}
                		} else {
                			image = new File((imagePath+".jpeg").replaceAll("file://", ""));
                			rest=".jpeg";
                		}
                	} else {
                		image = new File((imagePath+".jpg").replaceAll("file://", ""));
                		rest=".jpg";
                	}
					  
		  }
		  imagePath+=rest;
		  System.out.println("----"+imagePath);
		return imagePath;
	}

}

/*
 * Loads photos from files or byte arrays, turns them upright, stamps lines of text onto them and
 * writes the result back as JPEG over the same path. The file-based methods chain together:
 * getBitmap decodes, readPictureDegree reads the EXIF orientation, rotateImageView turns the
 * pixels, and the text is then drawn at a corner chosen by a position code (1 bottom-left, 2
 * top-right, 3 bottom-right, anything else top-left). addWaterMarkToImage first renders the text
 * into a separate strip with ConvertTextToImage and pastes that strip onto the photo.
 * addWaterMark2Bitmap instead trims each line with reSetPrintText and draws it straight onto the
 * photo. The two createBitmap overloads take encoded bytes and an explicit rotation instead of
 * EXIF. Failures are logged and come back as null or false rather than thrown.
 */
package com.cyroto.mapcloud3.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.cyroto.log.logger.L;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureUtils {

  /**
   * Maps the EXIF orientation tag to an angle: ROTATE_90 gives 90, ROTATE_180 gives 180 and
   * ROTATE_270 gives 270. Any other value, a missing tag (read as NORMAL) or an IOException gives
   * 0, so callers only ever see 0, 90, 180 or 270.
   */
  private static int readPictureDegree(String path) {
    int degree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation = exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        default:
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * createBitmap with the rotation matrix works out new bounds, so a 90 or 270 turn swaps the
   * sides (4000x3000 becomes 3000x4000). The true flag filters the resampled pixels. The input
   * bitmap is not recycled here.
   */
  private static Bitmap rotateImageView(int angle, Bitmap bitmap) {
    //旋转图片 动作
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // 创建新的图片
    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return resizedBitmap;
  }

  /**
   * 给定路径，返回Bitmap
   *
   * @param filePath filePath
   * @return Bitmap of filePath
   */
  public static Bitmap getBitmap(String filePath) {
    Bitmap bitmap = null;
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inPreferredConfig = Bitmap.Config.RGB_565; //这个配置会使Bitmap占用一半脏内存
    // Canvas only accepts mutable bitmaps, and addWaterMark2Bitmap wraps this bitmap in a Canvas
    // directly when the EXIF angle is 0.
    opts.inMutable = true;
    // The stream is closed in finally on every path. The method returns null when the file can't
    // be opened or BitmapFactory can't decode it.
    InputStream in = null;
    try {
      in = new FileInputStream(filePath);
      bitmap = BitmapFactory.decodeStream(in, null, opts);
    } catch (FileNotFoundException e) {
      L.printException(e);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          L.printException(e);
        }
      }
    }

    return bitmap;
  }

  /**
   * 读取图片，并按照EXIF中的旋转角度转正
   */
  public static Bitmap getCorrectDirectionBitmap(String filePath) {
    Bitmap temp = PictureUtils.getBitmap(filePath);

    Bitmap bitmap = null;
    if (temp != null) {
      // Every decoded bitmap goes through rotateImageView, including at angle 0. Null comes back
      // only when decoding failed.
      int angle = readPictureDegree(filePath);
      bitmap = PictureUtils.rotateImageView(angle, temp);
    }
    return bitmap;
  }

  /**
   * 在照片上增加水印
   *
   * @param filePath 照片文件路径
   * @param printText 要打印的文字
   * @param fontColor 要打印的文字颜色
   * @param fontSize 要打印的文字大小
   * @param position 要打印在照片的位置
   */
  public static boolean addWaterMarkToImage(String filePath, String[] printText, int fontColor,
                                            int fontSize, int position) {
    Bitmap originalImage = PictureUtils.getCorrectDirectionBitmap(filePath);
    // Nothing has been written yet, so a file that can't be decoded is left untouched.
    if (originalImage == null) {
      return false;
    }

    int originalImgWidth = originalImage.getWidth();
    int originalImgHeight = originalImage.getHeight();
    // The strip is exactly as wide as the photo and 1.5 * fontSize tall per line. For example, 3
    // lines at size 40 give a 180px strip. The same position code aligns the text inside the
    // strip.
    Bitmap waterMark =
        PictureUtils.ConvertTextToImage(printText, fontColor, fontSize, originalImgWidth, position);
    int waterMarkWidth = waterMark.getWidth();
    int waterMarkHeight = waterMark.getHeight();

    Canvas canvas = null;
    try {
      // If the Canvas can't be created, nothing is drawn, but the steps below still re-encode the
      // photo and write it over the file.
      canvas = new Canvas(originalImage);
    } catch (Exception ex) {
      L.printException(ex);
    }

    if (canvas != null) {
      // The code picks the strip's corner: 1 gives y = height - stripHeight, 2 gives x = width -
      // stripWidth, and 3 gives both. Because the strip width equals the photo width, x works out
      // to 0 in every case.
      switch (position) {
        case 1:
          canvas.drawBitmap(waterMark, 0, originalImgHeight - waterMarkHeight, null);
          break;
        case 2:
          canvas.drawBitmap(waterMark, originalImgWidth - waterMarkWidth, 0, null);
          break;
        case 3:
          canvas.drawBitmap(waterMark, originalImgWidth - waterMarkWidth,
              originalImgHeight - waterMarkHeight, null);
          break;
        default:
          canvas.drawBitmap(waterMark, 0, 0, null);
          break;
      }
    }

    Bitmap.CompressFormat zipFormat = Bitmap.CompressFormat.JPEG;

    int quality = 100;
    OutputStream stream;
    boolean bRet;
    try {
      // Opening the output stream empties the source file, so from this point the original image
      // exists only in memory.
      stream = new FileOutputStream(filePath);
    } catch (FileNotFoundException e) {
      L.printException(e);
      return false;
    }

    // bRet reflects only the JPEG encode at quality 100. Errors while closing or recycling below
    // are logged and don't change it.
    bRet = originalImage.compress(zipFormat, quality, stream);
    try {
      stream.close();
      // Recycling sits in the same try as close, so it runs only if close does not throw.
      originalImage.recycle();
      waterMark.recycle();
    } catch (IOException e) {
      L.printException(e);
    }

    return bRet;
  }

  /**
   * Renders the lines onto a transparent ARGB_8888 strip. For the default position and 2, lines
   * stack from the top in array order. For 1 and 3, they stack from the bottom in reverse order,
   * so in both cases the last element is the lowest line. Text is left-aligned fontSize/2 from the
   * left edge (default, 1) or right-aligned fontSize/2 from the right edge (2, 3). Each step down
   * adds the line's measured height plus fontSize/2.
   */
  public static Bitmap ConvertTextToImage(String[] text, int fontColor, int fontSize, int imgSize,
                                          int position) {
    // With fontSize 40 and 2 lines, the height is (int)(40 * 1.5 * 2) = 120.
    Bitmap bitmap = Bitmap.createBitmap(imgSize, (int) (fontSize * 1.5 * text.length),
        Bitmap.Config.ARGB_8888);

    Canvas canvas = null;

    try {
      canvas = new Canvas(bitmap);
    } catch (Exception ex) {
      L.printException(ex);
    }

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(fontColor);
    textPaint.setTextSize(fontSize);

    if (canvas != null) {
      switch (position) {
        case 1:
          textPaint.setTextAlign(Align.LEFT);
          int totalHeight = fontSize / 2;
          for (int i = text.length - 1; i >= 0; i--) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), bounds);
            int x = fontSize / 2;
            int y = canvas.getHeight() - totalHeight - bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(text[i], x, y, textPaint);
          }
          break;
        case 2:
          textPaint.setTextAlign(Align.RIGHT);
          totalHeight = fontSize / 2;
          for (int i = 0; i < text.length; i++) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), bounds);
            int x = canvas.getWidth() - fontSize / 2;
            // The top-down trace at fontSize 40 with a 30px line gives baseline y = 20 + 30 = 50,
            // and totalHeight becomes 70 for the next line.
            int y = totalHeight + bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(text[i], x, y, textPaint);
          }
          break;
        case 3:
          textPaint.setTextAlign(Align.RIGHT);
          totalHeight = fontSize / 2;
          for (int i = text.length - 1; i >= 0; i--) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), bounds);
            int x = canvas.getWidth() - fontSize / 2;
            int y = canvas.getHeight() - totalHeight - bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(text[i], x, y, textPaint);
          }
          break;
        default:
          textPaint.setTextAlign(Align.LEFT);
          totalHeight = fontSize / 2;
          for (int i = 0; i < text.length; i++) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), bounds);
            int x = fontSize / 2;
            int y = totalHeight + bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(text[i], x, y, textPaint);
          }
          break;
      }
    }

    canvas.save(Canvas.ALL_SAVE_FLAG);
    canvas.restore();

    return bitmap;
  }

  /**
   * Decodes encoded image bytes, rotates them by direction degrees and writes them as a
   * quality-100 JPEG to filePath, replacing its contents. It returns false when decoding or
   * opening the file fails, and otherwise the result of compress. Close errors are only logged.
   */
  public static boolean createBitmap(String filePath, byte[] data, int direction) {
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    if (bitmap == null) {
      return false;
    }
    Bitmap.CompressFormat zipFormat = Bitmap.CompressFormat.JPEG; //压缩方式
    OutputStream stream;

    boolean bRet = false;
    //旋转角度
    Matrix matrix = new Matrix();
    // setRotate replaces any existing transform. A direction of 90 turns a 640x480 image into
    // 480x640.
    matrix.setRotate(direction);
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    //保存
    if (bitmap != null) {
      int quality = 100;
      try {
        stream = new FileOutputStream(filePath);
      } catch (FileNotFoundException ex) {
        L.printException(ex);
        return false;
      }

      bRet = bitmap.compress(zipFormat, quality, stream);

      try {
        stream.close();
      } catch (IOException e) {
        L.printException(e);
      }
    }
    return bRet;
  }

  /**
   * 将Bitmap转换为byte[]
   *
   * @param bm : bitmap
   * @return byte数组
   */
  public static byte[] Bitmap2Bytes(Bitmap bm) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return baos.toByteArray();
  }

  /**
   * 给字符串重新分段
   *
   * @param stringList 原来的字符串数组
   * @param picWidth 照片的宽度
   * @param fontSize 字体大小
   * @param poistion 打印的位置
   * @return 新的字符串数组
   */
  private static String[] reSetPrintText(List<String> stringList, int picWidth, int fontSize,
                                         int poistion) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(fontSize);

    List<String> tempList = new ArrayList<String>();
    for (int i = 0; i < stringList.size(); i++) {
      Rect bounds;
      String string;

      boolean shortened = false;
      switch (poistion) {
        case 2:
        case 3:
          // 到了右边，从尾开始找起
          int count = stringList.get(i).length();
          // The kept suffix grows leftward one character at a time. At the first j where "......"
          // plus the suffix from j is too wide, the suffix from j+1 (the last one that fit) is
          // kept. For "ABCDEFG" overflowing at j=2, the result is "......DEFG". The loop stops at
          // j=1, so if nothing overflows, the whole line is kept.
          for (int j = count - 1; j > 0; j--) {
            string = "......" + stringList.get(i).substring(j, count);
            bounds = new Rect();
            paint.getTextBounds(string, 0, string.length(), bounds);
            if (bounds.width() > picWidth) {
              tempList.add("......" + stringList.get(i).substring(j + 1, count));
              shortened = true;
              break;
            }
          }
          break;
        default:
          // The kept prefix grows from empty. At the first j where the first j chars plus "......"
          // is too wide, the first j-1 chars are kept. For "ABCDEFG" overflowing at j=4, the
          // result is "ABC......".
          for (int j = 0; j < stringList.get(i).length(); j++) {
            string = stringList.get(i).substring(0, j) + "......";
            bounds = new Rect();
            paint.getTextBounds(string, 0, string.length(), bounds);
            if (bounds.width() > picWidth) {
              tempList.add(stringList.get(i).substring(0, j - 1) + "......");
              shortened = true;
              break;
            }
          }
          break;
      }
      if (!shortened) {
        tempList.add(stringList.get(i));
      }
    }
    // Each input adds exactly one entry, so an array sized to the input count is filled exactly.
    return tempList.toArray(new String[stringList.size()]);
  }

  /**
   * 旋转照片的角度，添加水印，然后保存照片
   *
   * @param filePath 照片文件路径
   * @return 是否成功
   */
  public static boolean addWaterMark2Bitmap(String filePath, String[] printText, int fontColor,
                                            int fontSize, int position) {
    boolean res = false;
    Bitmap bitmap = PictureUtils.getBitmap(filePath);
    int degree = readPictureDegree(filePath);
    // Any EXIF turn is applied here, so the pixels are upright before the text is drawn.
    if (bitmap != null && degree != 0) {
      bitmap = PictureUtils.rotateImageView(degree, bitmap);
    }
    if (bitmap == null)
      return res;
    Canvas canvas = null;
    try {
      canvas = new Canvas(bitmap);
    } catch (Exception ex) {
      L.printException(ex);
    }

    // The width is taken after rotation, so truncation matches the upright image.
    int picWidth = bitmap.getWidth();
    printText = reSetPrintText(Arrays.asList(printText), picWidth, fontSize, position);

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(fontColor);
    textPaint.setTextSize(fontSize);
    if (canvas != null) {
      // The canvas here is the whole photo, so positions 1 and 3 anchor the lines to the photo's
      // bottom edge rather than to a strip.
      switch (position) {
        case 1:
          textPaint.setTextAlign(Align.LEFT);
          int totalHeight = fontSize / 2;
          for (int i = printText.length - 1; i >= 0; i--) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(printText[i], 0, printText[i].length(), bounds);
            int x = fontSize / 2;
            int y = canvas.getHeight() - totalHeight - bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(printText[i], x, y, textPaint);
          }
          break;
        case 2:
          textPaint.setTextAlign(Align.RIGHT);
          totalHeight = fontSize / 2;
          for (int i = 0; i < printText.length; i++) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(printText[i], 0, printText[i].length(), bounds);
            int x = canvas.getWidth() - fontSize / 2;
            int y = totalHeight + bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(printText[i], x, y, textPaint);
          }
          break;
        case 3:
          textPaint.setTextAlign(Align.RIGHT);
          totalHeight = fontSize / 2;
          for (int i = printText.length - 1; i >= 0; i--) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(printText[i], 0, printText[i].length(), bounds);
            int x = canvas.getWidth() - fontSize / 2;
            int y = canvas.getHeight() - totalHeight - bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(printText[i], x, y, textPaint);
          }
          break;
        default:
          textPaint.setTextAlign(Align.LEFT);
          totalHeight = fontSize / 2;
          for (int i = 0; i < printText.length; i++) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(printText[i], 0, printText[i].length(), bounds);
            int x = fontSize / 2;
            int y = totalHeight + bounds.height();
            totalHeight += bounds.height() + fontSize / 2;
            canvas.drawText(printText[i], x, y, textPaint);
          }
          break;
      }
    }

    Bitmap.CompressFormat zipFormat = Bitmap.CompressFormat.JPEG;

    int quality = 80;
    OutputStream stream;
    try {
      // This empties the source file, so the image survives only as the in-memory bitmap until
      // compress writes it back.
      stream = new FileOutputStream(filePath);
    } catch (FileNotFoundException e) {
      L.printException(e);
      return false;
    }

    res = bitmap.compress(zipFormat, quality, stream);
    try {
      stream.close();
      // The bitmap is recycled here and never handed back to the caller.
      bitmap.recycle();
    } catch (IOException e) {
      L.printException(e);
    }
    return res;
  }

  /**
   * Decodes the bytes, rotates them by direction, and draws every line left-aligned at x = 10 from
   * the top down. Baselines sit at (i + 1) * (fontSize + 5), so fontSize 30 gives 35, 70 and 105.
   * The result is written as a quality-100 JPEG, and the method returns false if decoding or
   * opening the file fails.
   */
  public static boolean createBitmap(String filePath, byte[] data, int direction,
                                     String[] printText, int fontColor, int fontSize) {
    Matrix matrix;

    boolean bRet = false;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    if (bitmap == null) {
      return false;
    }
    Bitmap.CompressFormat zipFormat = Bitmap.CompressFormat.JPEG; //压缩方式
    OutputStream stream;

    // copy with true yields a mutable ARGB_8888 bitmap, which gives a drawable, full-colour source
    // for the rotation below.
    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);//以 bitmap的形式加载图片
    //旋转角度
    matrix = new Matrix();
    matrix.setRotate(direction);
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    if (bitmap != null) {
      Canvas canvas = null;
      try {
        canvas = new Canvas(bitmap);
      } catch (Exception ex) {
        L.printException(ex);
      }

      //在bit上画入内容
      Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextAlign(Align.LEFT);
      textPaint.setColor(fontColor);
      textPaint.setTextSize(fontSize);

      Rect bounds = new Rect();
      for (int i = 0; i < printText.length; i++) {
        textPaint.getTextBounds(printText[i], 0, printText[i].length(), bounds);
        int x = 10;
        int y = (i + 1) * (fontSize + 5);
        if (canvas != null) {
          canvas.drawText(printText[i], x, y, textPaint);
        }
      }
    }
    if (bitmap != null) {
      int quality = 100;
      try {
        stream = new FileOutputStream(filePath);
      } catch (FileNotFoundException e) {
        L.printException(e);
        return false;
      }

      bRet = bitmap.compress(zipFormat, quality, stream);

      try {
        stream.close();
      } catch (IOException e) {
        L.printException(e);
      }
    }
    return bRet;
  }
}

/*
 * Edits the symbol style of a layer or of a single theme item and draws a live preview of it.
 * Values come from the shared LayerSymbolController, fetched in onAttach. The style mode decides
 * whether refreshDisplayedValues loads the layer defaults or the theme-item defaults. The
 * controller's dialogs write back through the SymbolSettingUiInterface setters, and each setter
 * redraws the preview from the current symbol image, size, colours and opacity rate. Size and rate
 * live only in their text views, while symbol and colours are kept in fields.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.LayerSymbolActivity;
import com.cyroto.mapcloud3.ui.adapter.SymbolGridAdapter;
import com.cyroto.mapcloud3.ui.controller.LayerSymbolController;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_layer_symbol_setting)
public class LayerSymbolSettingFragment extends Fragment
    implements LayerSymbolController.SymbolSettingUiInterface {

  /**
   * Set in onAttach from the host LayerSymbolActivity; the click handlers and the preview all read
   * through it.
   */
  LayerSymbolController controller;
  @ViewById
  TextView tvLayerSymbolSize, tvLayerSymbolSizeLabel, tvLayerFillOpaqueRate, tvLayerSymbolFillColorLabel;
  @ViewById
  GridView gridViewLayerSymbol;
  SymbolGridAdapter adapter;
  @ViewById
  Button btnLayerPolygonBorderColor, btnLayerSymbolFillColor;
  @ViewById
  ImageView imgVLayerSymbolPreview;
  @ViewById
  LinearLayout linearLayBorderColor, linearLayFillOpaqueRate;

  /**
   * symbolId is the controller's symbol number. symbolPNGId is the mipmap resource drawn for it
   * and stays 0 until one is resolved, which suppresses the preview.
   */
  int symbolId,symbolPNGId;
  int borderColor;
  int fillColor;

  /**
   * Chooses which controller defaults refreshDisplayedValues loads. A mode set after the views are
   * ready only takes effect on the next refresh.
   */
  private static final int LAYER_STYLE_MODE = 1;
  private static final int THEME_ITEM_STYLE_MODE = 2;
  private int mStyleMode = LAYER_STYLE_MODE;

  public void setLayerStyleMode()
  {
    mStyleMode = LAYER_STYLE_MODE;
  }

  public void setThemeItemStyleMode()
  {
    mStyleMode = THEME_ITEM_STYLE_MODE;
  }

  AdapterView.OnItemClickListener onItemClickListener =
      new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
          try {
            // The grid's items are mipmap resource ids. The full resource name is handed to the
            // controller, which turns it back into a symbol number.
            symbolPNGId= (Integer) adapterView.getItemAtPosition(i);
            symbolId= controller.getSymbolIdFromPng(getResources().getResourceName(symbolPNGId));
            setSymbolPreview();
          } catch (Exception e) {
            L.printException(e);
          }
        }
      };

  @AfterViews
  void init() {
    try {
      // The adapter is created here but attached to the grid only at the end of initLayout, so it
      // must exist before that call.
      adapter = new SymbolGridAdapter(this.getActivity(), controller);
      gridViewLayerSymbol.setOnItemClickListener(onItemClickListener);
      this.initLayout();
      this.refreshDisplayedValues();
    } catch (Exception e) {
      L.printException(e);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    controller = ((LayerSymbolActivity) this.getActivity()).getController();
  }

  @Click
  void tvLayerSymbolSize() {
    try {
      controller.showSymbolSizeDialog(getActivity(), this, 1, 100);
    } catch (Exception e) {
      L.printException(e);
    }
  }

  @Click
  void btnLayerPolygonBorderColor() {
    try {
      controller.showBorderColorPickerDialog(getActivity(), this);
    } catch (Exception e) {
      L.printException(e);
    }
  }

  @Click
  void btnLayerSymbolFillColor() {
    try {
      controller.showFillColorPickerDialog(getActivity(), this);
    } catch (Exception e) {
      L.printException(e);
    }
  }

  @Click
  void tvLayerFillOpaqueRate() {
    try {
      controller.showFillOpaqueRateDialog(getActivity(), this, 100);
    } catch (Exception e) {
      L.printException(e);
    }
  }

  /**
   * Finds the mipmap resource for a symbol number by reflection on R.mipmap, using the prefix for
   * the layer's geometry type; e.g. symbol 3 on a line layer reads field symbol_line_3. If the
   * field is missing or the type is not matched, symbolPNGId keeps its previous value and the
   * preview redraws that image.
   */
  @Override
  public void setGridViewLayerSymbol(int symbolId) {
    this.symbolId=symbolId;
    Class<R.mipmap> cls=R.mipmap.class;
    try {
      switch (controller.getLayerGeoType()) {
        //点符号
        case POINT:  symbolPNGId=cls.getDeclaredField("symbol_"+String.valueOf(symbolId)).getInt(null);
            break;
        //线符号
        case LINE_STRING: symbolPNGId=cls.getDeclaredField("symbol_line_"+String.valueOf(symbolId)).getInt(null);
          break;
        //多边形符号
        case POLYGON:  symbolPNGId=cls.getDeclaredField("symbol_region_"+String.valueOf(symbolId)).getInt(null);
            break;
        default:
            break;
      }
    } catch (Exception e) {
     L.printException(e);
    }
    this.setSymbolPreview();
  }

  @Override
  public int getGridViewLayerSymbol() {
    return symbolId;
  }

  @Override
  public void setSymbolSize(int symbolSize) {
    tvLayerSymbolSize.setText(String.valueOf(symbolSize));
    this.setSymbolPreview();
  }

  @Override
  public int getSymbolSize() {
    return StringConverter.getIntValue(tvLayerSymbolSize.getText().toString());
  }

  @Override
  public void setBorderColor(int color) {
    borderColor = color;
    btnLayerPolygonBorderColor.setBackgroundColor(borderColor);
    this.setSymbolPreview();
  }

  @Override
  public int getBorderColor() {
    return borderColor;
  }

  @Override
  public void setFillColor(int color) {
    fillColor = color;
    btnLayerSymbolFillColor.setBackgroundColor(fillColor);
    this.setSymbolPreview();
  }

  @Override
  public int getFillColor() {
    return fillColor;
  }

  @Override
  public void setFillOpaqueRate(int rate) {
    tvLayerFillOpaqueRate.setText(String.valueOf(rate));
    this.setSymbolPreview();
  }

  @Override
  public int getFillOpaqueRate() {
    return StringConverter.getIntValue(tvLayerFillOpaqueRate.getText().toString());
  }

  /**
   * Decodes the symbol image and copies it into a mutable ARGB_8888 bitmap before getBitmap draws
   * from it.
   */
  public void setSymbolPreview() {
    if(0!=symbolPNGId)
    {
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), symbolPNGId).copy(Bitmap.Config.ARGB_8888, true);
      imgVLayerSymbolPreview.setImageBitmap(getBitmap(bitmap));
      bitmap.recycle();
    }
  }

  /**
   * Draws the preview on a canvas larger than the source image, then crops the result. Points and
   * lines tint the image's alpha mask with the fill colour and scale it. Points scale by size /
   * 15, so a 20x20 icon at size 30 becomes 40x40; lines scale by the size itself. Returns null for
   * any other geometry type.
   */
  private Bitmap getBitmap(Bitmap show)
  {
    Bitmap bitmap=null;
    int width = show.getWidth();
    int height = show.getHeight();
    Bitmap bmp;
    // The extra 200 pixels leave room for the polygon frame, whose crop needs the width plus twice
    // the symbol size, so sizes above 100 would not fit.
    bmp = Bitmap.createBitmap(width+200, height+200, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(getFillColor());
    switch (controller.getLayerGeoType()) {
      case POINT: canvas.drawBitmap(show.extractAlpha(),0,0,paint);
        //先设置缩放比例
        float scaleWidth= (float) getSymbolSize()/15;
        float scaleHeight=(float) getSymbolSize()/15;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        bitmap=Bitmap.createBitmap(bmp,0,0,width,height,matrix,true);
        break;
      case LINE_STRING: canvas.drawBitmap(show.extractAlpha(),0,0,paint);
        //先设置缩放比例
        float scaleWidth2= (float)getSymbolSize();
        float scaleHeight2=(float) getSymbolSize();
        Matrix matrix2 = new Matrix();
        matrix2.postScale(scaleWidth2,scaleHeight2);
        bitmap=Bitmap.createBitmap(bmp,0,0,width,height,matrix2,true);
        break;
      // Draws the tinted mask inset by the size and frames it with four lines whose stroke width
      // is the size, each laid half a stroke inside the crop edge. With size 10 and a
      // 20-pixel-wide image, l is 5: the top line runs along y = 5, the right line along x = 35,
      // the icon spans x 10..30, and the crop is 40 wide.
      case POLYGON:
        float l=(float)(getSymbolSize()/2.0);
        float h=(float)(getSymbolSize()/2.0);
        // Alpha falls as the rate rises: rate 0 gives 255, rate 40 gives 255 - 102 = 153, and rate
        // 100 gives 0.
        paint.setAlpha(255-(int)(2.55*getFillOpaqueRate()));
        canvas.drawBitmap(show.extractAlpha(),getSymbolSize(),getSymbolSize(),paint);
        Paint paintLine=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(getBorderColor());
        paintLine.setStrokeWidth(getSymbolSize());
        canvas.drawLine(0,h,width+4*l,h,paintLine);
        canvas.drawLine(width+3*l,h,width+3*l,height+3*h,paintLine);
        canvas.drawLine(width+4*l,height+3*h,0,height+3*h,paintLine);
        canvas.drawLine(l,height+3*h,l,h,paintLine);
        bitmap=Bitmap.createBitmap(bmp,0,0,width+getSymbolSize()*2,height+getSymbolSize()*2,null,true);
        break;
      default:
        break;
    }
    show.recycle();
    bmp.recycle();
   return bitmap;
  }

  /**
   * Every setter redraws the preview. The symbol is set last, so on the first refresh the earlier
   * setters skip drawing while symbolPNGId is still 0.
   */
  @Override
  public void refreshDisplayedValues() {
    if (mStyleMode == LAYER_STYLE_MODE) {
      this.setSymbolSize(controller.getDefaultSymbolSize());
      this.setBorderColor(controller.getDefaultBorderColor());
      this.setFillColor(controller.getDefaultFillColor());
      this.setFillOpaqueRate(controller.getDefaultOpaqueRate());
      this.setGridViewLayerSymbol(controller.getDefaultSymbol());
    }
    else if (mStyleMode == THEME_ITEM_STYLE_MODE) {
      this.setSymbolSize(controller.getDefaultSymbolSizeOfThemeItem());
      this.setBorderColor(controller.getDefaultBorderColorOfThemeItem());
      this.setFillColor(controller.getDefaultFillColorOfThemeItem());
      this.setFillOpaqueRate(controller.getDefaultOpaqueRateOfThemeItem());
      this.setGridViewLayerSymbol(controller.getDefaultSymbolOfThemeItem());
    }
  }

  /**
   * Relabels the size and colour rows for the geometry type; polygons also reveal the border
   * colour and opacity rows.
   */
  private void initLayout() {
    switch (controller.getLayerGeoType()) {
      case POINT:
        tvLayerSymbolSizeLabel.setText(R.string.layer_symbol_size);
        tvLayerSymbolFillColorLabel.setText(R.string.layer_symbol_color);
        break;
      case LINE_STRING:
        tvLayerSymbolSizeLabel.setText(R.string.layer_line_width);
        tvLayerSymbolFillColorLabel.setText(R.string.layer_line_color);
        break;
      case POLYGON:
        linearLayBorderColor.setVisibility(View.VISIBLE);
        linearLayFillOpaqueRate.setVisibility(View.VISIBLE);
        tvLayerSymbolSizeLabel.setText(R.string.layer_polygon_width);
        tvLayerSymbolFillColorLabel.setText(R.string.layer_polygon_fill_color);
        break;
      default:
        break;
    }
    gridViewLayerSymbol.setAdapter(adapter);
  }
}

/*
 * Lets the user style a piece of text and turn it into a bitmap for the photo screen's text view.
 * onCreate binds the views, fills a font list from the asset fonts folder, and wires three
 * buttons. The buttons switch between the font list, the shader tab host with its pager, and a
 * colour grid, and each choice is applied to the shared preview TextView. Typing copies the text
 * into the preview and refreshes the font rows so they show it. Save renders the preview to a
 * bitmap, passes it to PhotoActivity's text view and finishes, while the tab host and pager keep
 * each other's selection in step.
 */
package com.miberex.ipl.kolkatadp.text;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.activites.PhotoActivity;
import com.miberex.ipl.kolkatadp.text.adapter.MyTabFactory;
import com.miberex.ipl.kolkatadp.text.adapter.TabsPagerAdapter;
import com.miberex.ipl.kolkatadp.text.view.TextsView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TextsActivity extends FragmentActivity implements TabHost.OnTabChangeListener,ViewPager.OnPageChangeListener{
    private TabHost mTabHost;
    private TabHost mLayoutShades;
    private TextsView mTextView;
    /**
     * Colour strings from the colorname array; grid cell n and the colour applied when it is
     * tapped both come from entry n, so the array order is the grid order.
     */
    private String[] mTextColor;
    private StartAppAd startAppAd = new StartAppAd(TextsActivity.this);
    Button btnFonts, btnShader, btnColor;
    ImageView btnSave, calc_clear_txt;
    ListView lstFonts;
    GridView gridview_color;
    /**
     * Static so code outside this instance can reach the content field and the preview; onDestroy
     * clears both only when the preview still belongs to this screen.
     */
    public static EditText mTxtContent;
    LinearLayout ly_text;
    public static TextView mTxtPreview;
    TabsPagerAdapter mAdapter;
    ViewPager mViewPager;
    /**
     * Sample drawn in every font row: it starts as Sample Text, then follows the content field,
     * and falls back to the app name once the field is emptied.
     */
    String edttext = "Sample Text";
    public static ArrayList<String> fontNames;
    String[] files;
    int filesofi = 0;
    public PhotoActivity photoActivity;


    /**
     * Returns a new instance with photoActivity set and nothing more; all view setup happens in
     * onCreate.
     */
    public static TextsActivity newInstance(PhotoActivity photoActivity) {
        TextsActivity ft = new TextsActivity();
        ft.photoActivity = photoActivity;
        return ft;
    }


    /**
     * Titles used as both tag and indicator; they are added in this order, so tab index 0, 1 or 2
     * is handed to the pager as the page with that same index.
     */
    private String[] tabs = {"Pattern", "Vintage", "Unique"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        bindViews();
        // showText hands the finished bitmap to this view, so PhotoActivity's static field must be
        // set before this screen opens.
        mTextView = PhotoActivity.mTextView;
        mTextColor = getResources().getStringArray(R.array.colorname);
        // initialiseTabHost has to run before setSelectedStateFirstTime, which walks the tab
        // widget's children, and the pager adapter must be in place before that method selects
        // page 0.
        initialiseTabHost();

        // Marks Fonts as the active button at start.
        changeColor(1);
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        setSelectedStateFirstTime();

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID" , "YOUR_APP_ID", true);
        ShowAds();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showText();
            }
        });

        // One adapter instance serves the whole screen; the text watcher sets this same object
        // again on each edit instead of building a new one.
        final FontListAdapter fontListAdapter = new FontListAdapter();

        fontNames = new ArrayList<String>();
        fontNames.clear();

        AssetManager assetManager = getAssets();
        try {
            files = assetManager.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // files and fontNames hold the same names in the same order. FontListAdapter sizes itself
        // from fontNames but reads files[position], so the two must stay parallel.
        for (int l = 0; l < files.length; l++) {
            fontNames.add(files[l]);
        }
        filesofi = 0;

        lstFonts.setAdapter(fontListAdapter);

        lstFonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Clearing any shader set earlier lets the chosen typeface draw in the plain text
                // colour.
                TextsActivity.mTxtPreview.getPaint().setShader(null);
                view.setSelected(true);
                // Reading files by row position is valid only because the list rows were built
                // from fontNames in the same order.
                String fontFile = files[position];
                TextsActivity.mTxtPreview.setTypeface(Typeface
                        .createFromAsset(getAssets(), "fonts/"
                                + fontFile));


            }
        });

        btnFonts.setOnClickListener(btnFontClick);
        btnShader.setOnClickListener(btnShaderClick);
        btnColor.setOnClickListener(btnColorClick);

        calc_clear_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TextsActivity.mTxtContent.setText("");
                TextsActivity.mTxtPreview.setText("");
            }
        });


        mTxtContent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence gettext, int start,
                                      int before, int count) {
                // Font rows preview the typed text, or the app name when empty
                if (!mTxtContent.getText().toString().equals("")) {
                    edttext = gettext.toString();
                    TextsActivity.mTxtPreview.setText(TextsActivity.mTxtContent.getText());
                    // Setting the same adapter again makes the list rebuild its rows, so every
                    // font sample is redrawn with the new edttext.
                    lstFonts.setAdapter(fontListAdapter);
                } else {
                    // The preview is left alone in this branch; the clear button empties it
                    // itself.
                    edttext = getResources().getString(R.string.app_name);
                    lstFonts.setAdapter(fontListAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Requests an ad and asks to show it straight away; called at startup and again when the
     * dialog's Yes closes the screen.
     */
    public void  ShowAds() {
        startAppAd.loadAd();
        startAppAd.showAd();
    }

    private void setSelectedStateFirstTime() {
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {

            ViewGroup.LayoutParams params = mTabHost.getTabWidget().getChildAt(i).getLayoutParams(); //Changing the height
            // Each tab indicator shrinks to height / 1.6, truncated by the int cast: a 100 px
            // indicator becomes 62 px.
            params.height = (int) (params.height / 1.6);
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(
                    getResources().getColor(android.R.color.transparent));
        }
        // Only the current tab gets the ftp_address background, which marks it as selected;
        // onTabChanged repeats this reset-then-mark pattern.
        mTabHost.getTabWidget()
                .getChildAt(mTabHost.getCurrentTab())
                .setBackgroundResource(R.drawable.ftp_address);
        mViewPager.setCurrentItem(0);
    }

    // Renders the preview text to a bitmap and hands it to the photo text view
    protected void showText() {
        // The drawing cache has to be enabled and built before getDrawingCache returns the
        // rendered text.
        mTxtPreview.setDrawingCacheEnabled(true);
        mTxtPreview.buildDrawingCache();
        Bitmap btmap = mTxtPreview.getDrawingCache();
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compressing to PNG and decoding back gives a separate bitmap rather than the view's
        // cache bitmap, which is dropped once caching is switched off below. PNG is lossless, so
        // the quality value 100 has no effect.
        btmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        ByteArrayInputStream in = new ByteArrayInputStream(bos.toByteArray());
        final Bitmap bitmap = BitmapFactory.decodeStream(in);
        mTxtPreview.setDrawingCacheEnabled(false);
        // The bitmap goes to PhotoActivity's text view before finish, so the result reaches the
        // photo screen as this one closes.
        mTextView.addBitImage(bitmap);
        finish();
    }

    private void initialiseTabHost() {
        mTabHost = (TabHost) findViewById(R.id.tabhost);
        mTabHost.setup();
        TabHost.TabSpec spec;
        spec = mTabHost.newTabSpec(tabs[0]).setIndicator(tabs[0]);
        AddTab(this, mTabHost, spec);

        spec = mTabHost.newTabSpec(tabs[1]).setIndicator(tabs[1]);
        AddTab(this, mTabHost, spec);

        spec = mTabHost.newTabSpec(tabs[2]).setIndicator(tabs[2]);
        AddTab(this, mTabHost, spec);

        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Gives the spec a content factory built from the activity before adding it, because TabHost
     * needs content on every tab it adds.
     */
    private static void AddTab(TextsActivity activity, TabHost tabHost,
                               TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new MyTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    View.OnClickListener btnFontClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showListView();
            changeColor(1);
        }
    };

    View.OnClickListener btnShaderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            showShaderView();
            changeColor(2);
        }
    };

    View.OnClickListener btnColorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showGridView();
            changeColor(3);
            // A fresh adapter and item listener are installed on every press of Color, so the grid
            // is rebuilt from mTextColor each time.
            CustomColorGridAdapter adapter = new CustomColorGridAdapter();
            gridview_color.setAdapter(adapter);
            gridview_color
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            mTxtPreview.getPaint().setShader(null);
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, so every colorname entry must be in a form it accepts,
                            // such as #RRGGBB.
                            int i = Color.parseColor(mTextColor[position]);
                            mTxtPreview.setTextColor(i);
                        }
                    });
        }
    };


    /**
     * Gives the active panel's button grey_dark and the other two grey: 1 is Fonts, 2 Shader, 3
     * Color, and any other value falls back to the Fonts state.
     */
    private void changeColor(int click) {
        if (click == 1) {
            btnFonts.setBackgroundColor(getResources().getColor(
                    R.color.grey_dark));
            btnShader.setBackgroundColor(getResources()
                    .getColor(R.color.grey));
            btnColor.setBackgroundColor(getResources().getColor(
                    R.color.grey));
        } else if (click == 2) {
            btnFonts.setBackgroundColor(getResources().getColor(
                    R.color.grey));
            btnShader.setBackgroundColor(getResources().getColor(
                    R.color.grey_dark));
            btnColor.setBackgroundColor(getResources().getColor(
                    R.color.grey));
        } else if (click == 3) {
            btnFonts.setBackgroundColor(getResources().getColor(
                    R.color.grey));
            btnShader.setBackgroundColor(getResources()
                    .getColor(R.color.grey));
            btnColor.setBackgroundColor(getResources().getColor(
                    R.color.grey_dark));
        } else {

            btnFonts.setBackgroundColor(getResources().getColor(
                    R.color.grey_dark));
            btnShader.setBackgroundColor(getResources()
                    .getColor(R.color.grey));
            btnColor.setBackgroundColor(getResources().getColor(
                    R.color.grey));
        }
    }


    /**
     * Supplies one coloured square per entry in mTextColor, in array order, for the colour grid.
     */
    public class CustomColorGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTextColor.length;
        }

        @Override
        public Object getItem(int position) {
            return mTextColor[position];

        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0; the click listener uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflate = LayoutInflater.from(parent.getContext());
            View myView = inflate.inflate(R.layout.view_color, null);
            ImageView imgcolor = (ImageView) myView.findViewById(R.id.imgcolor);
            // Without a recycled view, a new 80 by 80 px ImageView with 10 px padding is made;
            // otherwise the recycled view is reused. Either way, its background is then set to
            // this position's colour.
            if (convertView == null) {
                imgcolor = new ImageView(TextsActivity.this);
                imgcolor.setLayoutParams(new AbsListView.LayoutParams(80, 80));
                imgcolor.setPadding(10, 10, 10, 10);

            } else {
                imgcolor = (ImageView) convertView;
            }
            imgcolor.setBackgroundColor(Color.parseColor(mTextColor[position]));
            return imgcolor;
        }

    }


    /**
     * Lists one row per asset font, each showing edttext in that font, sized from fontNames but
     * reading files by the same index.
     */
    public class FontListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fontNames.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            // Both item and id are the row position, which is also the index into files.
            return position;

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and loads the typeface from assets again, without
            // reusing convertView.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_face_row, null);
            TextView text1 = (TextView) rowView.findViewById(R.id.font1);

            // Every sample is drawn bold.
            text1.setTypeface(
                    Typeface.createFromAsset(getAssets(), "fonts/"
                            + files[position]), Typeface.BOLD);
            text1.setText(edttext);
            text1.setTextSize(25);
            return rowView;
        }
    }


    /**
     * Each of the three show methods leaves exactly one panel visible. mLayoutShades was found
     * with the same id as mTabHost, so the shader panel is that tab host.
     */
    void showListView() {
        gridview_color.setVisibility(GridView.GONE);
        mLayoutShades.setVisibility(GridView.GONE);
        lstFonts.setVisibility(ListView.VISIBLE);
    }

    void showGridView() {
        gridview_color.setVisibility(GridView.VISIBLE);
        lstFonts.setVisibility(ListView.GONE);
        mLayoutShades.setVisibility(GridView.GONE);
    }

    void showShaderView() {
        gridview_color.setVisibility(GridView.GONE);
        lstFonts.setVisibility(ListView.GONE);
        mLayoutShades.setVisibility(GridView.VISIBLE);
    }


    @Override
    public void onTabChanged(String tabId) {

        // The selected index is read before the backgrounds are reset, and it is then passed to
        // the pager, so tapping a tab turns to the matching page.
        int pos = mTabHost.getCurrentTab();

        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        mTabHost.getTabWidget()
                .getChildAt(mTabHost.getCurrentTab())
                .setBackgroundResource(R.drawable.ftp_address);
        // Tab index and page index match because both follow the tabs array order.
        mViewPager.setCurrentItem(pos);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // A swipe moves the tab selection, which calls onTabChanged and restyles the tab
        // backgrounds.
        mTabHost.setCurrentTab(position);

    }


    @Override
    protected void onDestroy() {
        // The static view fields would keep this closed screen alive; they are left alone when
        // a newer screen has already taken them.
        if (mTxtPreview != null && mTxtPreview.getContext() == this) {
            mTxtContent = null;
            mTxtPreview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens the save dialog, where Yes finishes the activity; the key is
        // consumed so that its release does not close the activity under the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showDialogView();
            return true;
        }
        // All keys except back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showDialogView() {
        // The dialog has no title bar; its layout's own title view carries the heading instead.
        final Dialog dialog = new Dialog(TextsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_dialog);
        dialog.show();
        // The views are looked up after show(), and their texts are set here, replacing whatever
        // the layout holds.
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        TextView txtYes = (TextView) dialog.findViewById(R.id.txtOk);
        TextView tv_title = (TextView) dialog.findViewById(R.id.txttitle);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.txtmsg);
        tv_title.setText("Save your text");
        tv_msg.setText("Save your beautiful creation text..!");
        txtYes.setText("Yes");
        txtNo.setText("No");

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes dismisses the dialog, closes the screen without calling showText, and then
                // shows an ad.
                dialog.dismiss();
                finish();
                ShowAds();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Must run right after setContentView, because every later step in onCreate uses these fields,
     * including the static mTxtContent and mTxtPreview.
     */
    private void bindViews() {
        lstFonts = (ListView) findViewById(R.id.lstFonts);
        mTxtContent = (EditText) findViewById(R.id.txtContent);
        gridview_color = (GridView) findViewById(R.id.gridview_color);
        btnFonts = (Button) findViewById(R.id.btnFonts);
        btnShader = (Button) findViewById(R.id.btnShader);
        btnColor = (Button) findViewById(R.id.btnColor);
        btnSave = (ImageView) findViewById(R.id.btnSave);
        calc_clear_txt = (ImageView) findViewById(R.id.calc_clear_txt);
        mLayoutShades = (TabHost) findViewById(R.id.tabhost);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTxtPreview = (TextView) findViewById(R.id.txtPreview);
        ly_text = (LinearLayout) findViewById(R.id.ly_text);
    }


}

/*
 * Shows a grid of texture thumbnails for one category and, when one is tapped, paints the preview
 * text on TextsActivity with that image tiled as a shader. onCreateView settles the category from
 * the arguments bundle or the field, fills mListShades from the matching resource array, then
 * binds the grid adapter and click listener. The adapter and the click handler read the same list,
 * so a grid position maps to the same drawable in both. The click path writes to static views held
 * by TextsActivity.
 */
package com.miberex.ipl.kolkatadp.text.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.text.TextsActivity;

import java.util.ArrayList;
import java.util.Collections;

public class TextureFragment extends Fragment {
    View rootView;
    GridView gridShader;
    /**
     * Also kept in the arguments, so that a fragment that the system recreates through the
     * no-argument constructor shows the same category.
     */
    private int category = 1;
    /**
     * Drawable resource ids for the current category, sorted ascending, indexed by grid position.
     */
    private ArrayList<Integer> mListShades;
    CustomShadesAdapter fontShadesAdapter;

    @SuppressLint("ValidFragment")
    public TextureFragment() {
    }

    @SuppressLint("ValidFragment")
    public TextureFragment(int category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page, null);
        gridShader = (GridView) rootView.findViewById(R.id.gridShader);
        // The arguments override the field, so a fragment recreated through the no-argument
        // constructor still gets its category. With no arguments, the field default of 1 stays.
        if (getArguments() != null) {
            category = getArguments().getInt("category");
        }
        populateShadesData(category);
        initFontShades();
        return rootView;
    }

    private void populateShadesData(int category) {
        mListShades = new ArrayList<>();
        TypedArray mArray;
        // Category 0 and any value other than 1 or 2 load the candy set. The pager passes 1, 2 and
        // 3, so its third page falls to this default.
        switch (category) {
            case 0:
                mArray = getResources().obtainTypedArray(R.array.image_ids_candy);
                break;
            case 1:
                mArray = getResources().obtainTypedArray(R.array.image_ids_hot_metal);
                break;
            case 2:
                mArray = getResources().obtainTypedArray(R.array.image_ids_text);
                break;
            default:
                mArray = getResources().obtainTypedArray(R.array.image_ids_candy);
                break;
        }
        for (int i = 0; i < mArray.length(); i++) {
            // An entry that is not a resource gets pattern1 instead.
            mListShades.add(mArray.getResourceId(i, R.drawable.pattern1));
        }
        // Sorts by numeric resource id rather than by array order.
        Collections.sort(mListShades);
        // The ids are already copied into the list as ints, so the TypedArray can be released
        // here.
        mArray.recycle();
    }

    private void initFontShades() {
        fontShadesAdapter = new CustomShadesAdapter(rootView.getContext(), mListShades);
        gridShader.setAdapter(fontShadesAdapter);
        gridShader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Decodes the tapped drawable at full size; the shader repeats it in both
                // directions across the text.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), (mListShades.get(position)));
                BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // Clears the old shader and the input field's focus before applying the new
                // shader; invalidate makes the preview redraw with it.
                TextsActivity.mTxtPreview.getPaint().setShader(null);
                TextsActivity.mTxtContent.clearFocus();
                TextsActivity.mTxtPreview.getPaint().setShader(shader);
                TextsActivity.mTxtPreview.invalidate();
            }
        });
    }

    public class CustomShadesAdapter extends BaseAdapter
    {
        Object object;
        private Activity activity;
        private ArrayList<Integer> data;

        public CustomShadesAdapter(Context context, ArrayList<Integer> items) {
            // The cast throws if the context is not an Activity; here it comes from the root view.
            this.activity = (Activity) context;
            this.data = items;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            // Every item reports id 0, so the click listener relies on position, not id.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view;
            // New cells get 150 by 150 pixels, 5-pixel padding and center-crop. Recycled cells
            // keep those settings and only receive a new image.
            if (convertView == null) {
                view = new ImageView(activity);
                view.setLayoutParams(new AbsListView.LayoutParams(150, 150));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(5, 5, 5, 5);
            } else {
                view = (ImageView) convertView;
            }
            view.setImageResource(data.get(position));
            return view;
        }
    }
}

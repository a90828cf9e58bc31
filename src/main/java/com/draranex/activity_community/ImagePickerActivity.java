/*
 * Lists the file paths of the device's images, newest first, in a three-column grid through
 * ImagePickerAdapter, which reads paths and selected straight from this activity. Tapping a cell
 * toggles it in selected and redraws the grid. The done button returns the chosen paths under
 * "images" with RESULT_OK.
 */
package com.draranex.activity_community;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选图片：列出相册中的图片，点击选中或取消，"完成"返回所选图片的文件路径（"images"）
 */
public class ImagePickerActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    List<String> paths = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the order in which images were tapped and never holds a path twice.
     */
    Set<String> selected = new LinkedHashSet<>();
    private ImagePickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the file path column is fetched, newest date added first. A null cursor leaves the
        // grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(this);
        root.addView(doneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImagePickerAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Height 0 with weight 1 makes the grid take all the space below the done button.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // remove returns false when the path was not selected, so one tap adds it and a second tap
        // removes it.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Paths come back in tap order. With nothing picked the array is empty, but the result is
        // still RESULT_OK; leaving with back returns no data instead.
        data.putExtra("images", selected.toArray(new String[0]));
        setResult(RESULT_OK, data);
        finish();
    }
}

// Stand-in for Matisse (com.zhihu.matisse): the picker screen. It hands the pick to the platform
// picker (ACTION_GET_CONTENT) for the chosen types, lets the added filters judge each item that
// comes back (a refused one is named in a toast and left out) and returns the rest to its caller.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    private SelectionCreator spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        setRequestedOrientation(spec.getOrientation());
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, spec.mimeTypes())
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.getMaxSelectable() > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            if (clip == null && data.getData() != null) uris.add(data.getData());
        }
        ArrayList<Uri> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (picked.size() == spec.getMaxSelectable()) break;
            IncapableCause cause = spec.judge(this, new Item(uri, getContentResolver().getType(uri)));
            if (cause == null) {
                picked.add(uri);
            } else {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
            }
        }
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        finish();
    }
}

/*
 * Callback the preview screen invokes after each check toggle, passing the selection collection,
 * its path list and its URI list.
 */
package com.galnera.component.matisse;

import com.zhihu.matisse.internal.model.SelectedItemCollection;
import android.net.Uri;

import java.util.List;

interface OnCollectionSelectedListener {

    void onSelected(SelectedItemCollection collection, List<String> selectedPathList, List<Uri> list);
}

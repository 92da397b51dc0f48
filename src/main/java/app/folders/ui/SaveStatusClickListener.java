/*
 * Copies the file at the row's path into a fixed download folder under external storage, keeping
 * its file name, then shows a confirmation toast.
 */
package app.folders.ui;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.music.FileCopier;

public class SaveStatusClickListener implements View.OnClickListener {

    public final SelectionStore owner;
    public final int position;

    public SaveStatusClickListener(SelectionStore adap, final int pos) {
        owner = adap;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        try {
            String str = "--Old Path--" + owner.paths.get(position);
            StringBuffer stringBuffer = new StringBuffer();
            // The source's bare file name is appended to the folder path, so /some/dir/a.mp4 is
            // saved as a.mp4 in that folder.
            stringBuffer.append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Whatsapp Status Download/").toString());
            stringBuffer.append(new File(owner.paths.get(position)).getName());
            FileCopier.copyFile(false, new File(owner.paths.get(position)), String.valueOf(new File(stringBuffer.toString())), owner.context);
            Toast.makeText(owner.context, "Whatsapp Status Saved !!!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any exception from the path lookups or the copy is only printed, and since the toast
            // comes after the copy, it is then not shown.
            e.printStackTrace();
        }
    }

}

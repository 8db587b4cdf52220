// Stand-in for the FileLister library (yogesh.firzen.filelister), which no registry serves: only the members this app calls.
package yogesh.firzen.filelister;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileListerDialog {
    private static final String PARENT_ENTRY = "..";

    private final Context context;
    private final File root;
    private File currentDir;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;
    private OnFileSelectedListener listener;

    private FileListerDialog(Context context) {
        this.context = context;
        this.root = Environment.getExternalStorageDirectory();
        this.currentDir = root;
    }

    public static FileListerDialog createFileListerDialog(Context context) {
        return new FileListerDialog(context);
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File target = entries.get(position);
            if (target != null) {
                openFolder(target);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(currentDir.getAbsolutePath())
                .setView(list)
                .setPositiveButton("Select", (d, which) -> {
                    if (listener != null) {
                        listener.onFileSelected(currentDir, currentDir.getAbsolutePath());
                    }
                    d.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        openFolder(currentDir);
        dialog.show();
    }

    private void openFolder(File dir) {
        currentDir = dir;
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = dir.getParentFile();
        if (!dir.equals(root) && parent != null) {
            entries.add(parent);
            names.add(PARENT_ENTRY);
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isDirectory() && !child.isHidden()) {
                    entries.add(child);
                    names.add(child.getName());
                }
            }
        }
        adapter.clear();
        adapter.addAll(names);
        if (dialog != null) {
            dialog.setTitle(dir.getAbsolutePath());
        }
    }
}

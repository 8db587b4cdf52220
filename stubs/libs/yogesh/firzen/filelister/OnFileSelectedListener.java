// Stand-in for the FileLister library (yogesh.firzen.filelister), which no registry serves: only the members this app calls.
package yogesh.firzen.filelister;

import java.io.File;

public interface OnFileSelectedListener {
    void onFileSelected(File file, String path);
}

// Stand-in for QMUIActivity (com.qmuiteam.qmui.arch, QMUI arch), not served by Maven Central: only the members this app calls.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

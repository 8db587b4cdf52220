package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain AppCompat base for activities that need none of BaseActivity's hooks (layout id,
 * presenter, login redirect).
 */
public abstract class BaseActivity2 extends AppCompatActivity {
}

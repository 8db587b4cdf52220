// Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry serves: only the members this app calls.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    FILL
}

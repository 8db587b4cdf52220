// Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary), which no registry serves: only the members this app calls.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}

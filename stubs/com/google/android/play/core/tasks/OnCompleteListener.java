// Stand-in for Play Core's OnCompleteListener (com.google.android.play:core, not on Maven Central):
// hears that a Task has ended.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}

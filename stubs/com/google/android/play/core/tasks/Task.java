// Stand-in for Play Core's Task (com.google.android.play:core, served only from Google's own
// repository, not from Maven Central): the result of an asynchronous Play request. No members are
// called by the app; its in-app rating hands a completed one to its listener.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
}

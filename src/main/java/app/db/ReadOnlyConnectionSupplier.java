package app.db;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

/**
 * Opens a connection to databaseName through the wrapper. Kind 0 sets the connection to query-only
 * before returning it. Any other kind returns it unchanged.
 */
public final class ReadOnlyConnectionSupplier implements Function0 {
   public final int kind;
   public final BaseRoomConnectionManager.DriverWrapper wrapper;
   public final String databaseName;

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // Opened connections of this kind reject writes
         SQLiteConnection connection = this.wrapper.a(this.databaseName);
         // This runs before the return, so callers never get a kind-0 connection that still
         // accepts writes.
         SQLite.a(connection, "PRAGMA query_only = 1");
         return connection;
      default:
         return this.wrapper.a(this.databaseName);
      }
   }

   public ReadOnlyConnectionSupplier(BaseRoomConnectionManager.DriverWrapper wrapper, String databaseName, int kind) {
      this.kind = kind;
      this.wrapper = wrapper;
      this.databaseName = databaseName;
   }
}

package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Collects a table's fields and writes them in one call.
 */
public abstract class AbstractBuilder {
  /**
   * Writes the table, its children first, into builder and returns the table's offset.
   */
  public abstract int build(FlatBufferBuilder builder);
}

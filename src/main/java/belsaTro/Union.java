package belsaTro;

/**
 * A builder for one member of a union; the parent table stores getUnionType() beside the offset
 * that build returns.
 */
public abstract class Union extends AbstractBuilder {
  public abstract byte getUnionType();
}

package com.bumptech.glide.request.b;

public abstract class j<Z> extends b<Z> {
  private final int b;
  private final int c;

  public j() {
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public j(int width, int height) {
    this.b = width;
    this.c = height;
  }

  /**
   * The callback is called immediately with the stored width and height.
   */
  @Override
  public final void a(k cb) {
    if (!com.bumptech.glide.f.i.a(b, c)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + b
              + " and height: "
              + c
              + ", either provide dimensions in the constructor"
              + " or call override()");
    }
    cb.a(b, c);
  }
}

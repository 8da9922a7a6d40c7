package com.elvevel.vtreader;

public final class BuildConfig {
  public static final int PORT_NUMBER = 8080;
}

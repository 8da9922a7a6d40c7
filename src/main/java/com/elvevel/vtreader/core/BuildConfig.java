package com.elvevel.vtreader.core;

public final class BuildConfig {
  public static final int PORT_NUMBER = 8080;
}

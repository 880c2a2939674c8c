package com.sytenix.toolkit.geoviewcompose;

public final class R {

  private R() {
  }

}

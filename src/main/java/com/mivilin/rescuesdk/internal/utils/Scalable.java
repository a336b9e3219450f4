package com.mivilin.rescuesdk.internal.utils;

public interface Scalable {
    ViewScaler getViewScaler();
}

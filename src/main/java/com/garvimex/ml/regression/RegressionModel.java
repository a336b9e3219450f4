package com.garvimex.ml.regression;

/** A model that predicts one value from a fixed number of inputs. */
public abstract class RegressionModel {
    public abstract String algorithmName();

    public abstract boolean isValidInputSize(int size);

    public abstract double predict(double... values);
}

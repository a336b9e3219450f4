/*
 * Holds a linear model's weights and intercept, and predicts the intercept plus the dot product of
 * the weights and the inputs. equals and hashCode both cover the weights and the intercept, so
 * models with equal values match as map or set keys.
 */
package com.garvimex.ml.regression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements linear regression.
 */
public class LinearRegressionModel extends RegressionModel {
    public static final String KEY = "linear_regression";

    public double intercept;
    public List<Double> weights;


    /**
     * With empty weights, only a zero-length input passes the size check, and predict() then
     * returns the intercept 0.
     */
    public LinearRegressionModel() {
        this(new ArrayList<Double>(), 0);
    }

    public LinearRegressionModel(List<Double> weights, double intercept) {
        this.weights = weights;
        this.intercept = intercept;
    }

    @Override
    public String algorithmName() {
        return KEY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinearRegressionModel model = (LinearRegressionModel) o;

        // Double.compare treats two NaN intercepts as equal and keeps 0.0 apart from -0.0, which
        // matches hashCode's use of doubleToLongBits.
        if (Double.compare(model.getIntercept(), getIntercept()) != 0) return false;
        return getWeights().equals(model.getWeights());

    }

    public double getIntercept() {
        return intercept;
    }

    public List<Double> getWeights() {
        return weights;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = getWeights().hashCode();
        temp = Double.doubleToLongBits(getIntercept());
        // The 64-bit intercept bits are folded to 32 by XORing the high half into the low half,
        // then mixed with the weights hash.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean isValidInputSize(int size) {
        return weights.size() == size;
    }

    @Override
    public double predict(double... values) {
        if (!isValidInputSize(values.length)) {
            throw new IllegalArgumentException(
                    String.format(Locale.US,"Input must be %d length!", weights.size()));
        }
        // Example: weights [2, 3], intercept 1 and inputs (4, 5) give 1 + 2*4 + 3*5 = 24.
        double prediction = getIntercept();
        for (int i = 0; i < values.length; i++) {
            prediction += weights.get(i) * values[i];
        }
        return prediction;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }
}

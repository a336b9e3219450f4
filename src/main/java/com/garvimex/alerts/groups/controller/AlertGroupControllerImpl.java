/*
 * Answers yes/no questions about an AlertGroup by checking each of its alert codes against one
 * source: stored notification preferences, the alert DAO's active-alert counts, or the
 * ClientFeature table queried through DBFlow. Each method walks alertGroup.alertCodes in order,
 * and all but the active-alert check stop at the first code that satisfies it. A group with no
 * codes yields false from every method.
 */
package com.garvimex.alerts.groups.controller;

import android.database.SQLException;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeature_Table;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class AlertGroupControllerImpl implements AlertGroupController {

    public ClientFeatureDao featureDao;
    public PreferenceHelper preferenceHelper;
    public AlertDao alertDao;

    public AlertGroupControllerImpl(ClientFeatureDao featureDao, PreferenceHelper preferenceHelper,
            AlertDao alertDao) {
        this.featureDao = featureDao;
        this.preferenceHelper = preferenceHelper;
        this.alertDao = alertDao;
    }

    /**
     * @param alertGroup
     * @return boolean - returns true if any of the alertNotification is enabled
     */
    @Override
    public boolean areNotificationsEnabled(AlertGroup alertGroup) {
        // A code with no stored preference counts as on, because the default passed is true, so a
        // group whose codes were never toggled reports notifications enabled.
        for (AlertCode alertCode : alertGroup.alertCodes) {
            boolean isNotificationOn =
                    preferenceHelper.getBoolean(alertCode.getNotificationPreference(), true);
            if (isNotificationOn) {
                return true;
            }
        }
        // Reached only when every code's preference is false, or when the group has no codes.
        return false;
    }

    /**
     * @param alertGroup
     * @return boolean - returns true if alert have active alerts
     */
    @Override
    public boolean hasActiveAlerts(AlertGroup alertGroup) {
        int activeAlerts = 0;
        for (AlertCode alertCode : alertGroup.alertCodes) {
            // Counts are summed over all codes rather than stopping at the first non-zero one, and
            // only the total's being above zero matters.
            activeAlerts += alertDao.countActiveAlertsByCodes(alertCode);
        }
        return activeAlerts > 0;
    }

	/**
	 * @param alertGroup your alert group.
	 * @return if any of the alertGroup AlertCodes are enabled than return true.
	 */
	@Override
	public boolean isEnabled(AlertGroup alertGroup) {
        for (AlertCode alertCode : alertGroup.alertCodes) {
            String feature = alertCode.getFeature();
            try {
                // The empty property array selects all columns, and querySingle below returns the
                // first ClientFeature row whose feature column equals this code's feature, or null
                // when there is none.
                Select select = new Select(new IProperty[0]);
                From from = new From<>(select, ClientFeature.class);
                SQLOperator[] operators = {ClientFeature_Table.feature.eq(feature)};
                ClientFeature clientFeature = (ClientFeature) new Where<>(from, operators).querySingle();
                // A missing row is treated the same as a disabled feature.
                if (clientFeature != null && clientFeature.enabled) {
                    return true;
                }
            } catch (SQLException e) {
                // A database error for one code is reported and the loop moves on, so later codes
                // are still checked and the failing code counts as not enabled.
                BugTracker.report("Error in getting if feature is enabled " + feature, e);
            }
        }
		return false;
	}

	/**
     * @param alertGroup your alert group.
     * @return if any of the alertGroup AlertCodes are ignored than return true.
     */
    @Override
    public boolean isIgnored(AlertGroup alertGroup) {
        for (AlertCode alertCode : alertGroup.alertCodes) {
            String feature = alertCode.getFeature();
            Select select = new Select(new IProperty[0]);
            From from = new From<>(select, ClientFeature.class);
            SQLOperator[] operators = {ClientFeature_Table.feature.eq(feature)};
            Where where = new Where<>(from, operators);
            // The row must match the feature and also have ignored true and enabled false, so an
            // ignored feature that is still enabled does not count.
            Operator ignoredOperator = ClientFeature_Table.ignored.eq(Boolean.TRUE);
            where.and(ignoredOperator);
            Operator enabledOperator = ClientFeature_Table.enabled.eq(Boolean.FALSE);
            where.and(enabledOperator);
            // Unlike isEnabled, there is no catch here, so a database error propagates to the
            // caller.
            ClientFeature clientFeature = (ClientFeature) where.querySingle();
            if (clientFeature != null) {
                return true;
            }
        }
        return false;
    }
}

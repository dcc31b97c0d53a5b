// Stand-in for the ad core that loads this plug-in (an ad service; no registry serves it): only what
// the plug-in calls, plain.
package com.ak.torch.core.report;

import com.ak.base.log.Logger;
import com.ak.torch.base.bean.AdInfo;

/** One report about an ad; send() writes it to the log. */
public class ReportTask {
    private final String head;
    private String detail = "";

    public ReportTask(AdInfo adInfo, int event, int code, int count) {
        this.head = "report task " + event + " code=" + code + " count=" + count + " ad=" + adInfo;
    }

    public ReportTask setReportType(int type) {
        detail += " reportType=" + type;
        return this;
    }

    public ReportTask setScheduleType(int type) {
        detail += " scheduleType=" + type;
        return this;
    }

    public ReportTask setActionParams(int first, int second, int third) {
        detail += " actionParams=" + first + "," + second + "," + third;
        return this;
    }

    public ReportTask setError(int code, String message) {
        detail += " error=" + code + " " + message;
        return this;
    }

    public void send() {
        Logger.log(head + detail);
    }
}

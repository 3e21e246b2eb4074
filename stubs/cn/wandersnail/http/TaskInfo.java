// Stand-in for cn.wandersnail.http.TaskInfo (wandersnail http library; not served): the states of a
// download task.
package cn.wandersnail.http;

public class TaskInfo {
    public enum State {
        IDLE, ONGOING, COMPLETED, ERROR, CANCEL
    }
}

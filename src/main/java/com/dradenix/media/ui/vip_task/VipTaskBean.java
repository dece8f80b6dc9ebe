/*
 * An immutable row model that the presenter builds and initTaskItem renders: a title, a
 * description, a task type, and whether today's target has been reached.
 */
package com.dradenix.media.ui.vip_task;

public class VipTaskBean {
    private final String task_name;
    private final String depiction;
    private final TaskType type;
    private final boolean is_success;//是否成功

    public VipTaskBean(String task_name, String depiction, TaskType task_type, boolean is_success) {
        this.task_name = task_name;
        this.depiction = depiction;
        this.type = task_type;
        this.is_success = is_success;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getDepiction() {
        return depiction;
    }

    public TaskType getType() {
        return type;
    }

    /**
     * For NORMAL rows this chooses between the enabled and the disabled button; INVITE rows ignore
     * it.
     */
    public boolean is_success() {
        return is_success;
    }
}

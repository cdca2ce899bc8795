package com.bridetra.platform.single.task;

public enum QueryState {

    WAITING, RUNNING, DESTORYING, INVALID, READY
}

package com.cyroto.gnssserver.gnss.data.receiver;

// 解算状态
public enum EnumSolveStatus {
    SOLVE_STATUS_NONE			(0),			// NONE
    SOLVE_STATUS_BASE_RIGHT		(1),
    SOLVE_STATUS_BASE_WRONG		(2),
    SOLVE_STATUS_SEARCH_SAT		(3),	// SEARCH_SAT 搜索卫星
    SOLVE_STATUS_SINGLE			(4),			// SINGLE 单点定位
    SOLVE_STATUS_RTD			(5),			// RTD 伪差定位
    SOLVE_STATUS_FLOAT			(6),			// FLOAT 浮点解
    SOLVE_STATUS_WAAS			(7),			// WAAS 广域增强
    SOLVE_STATUS_WIDE			(8),			// WIDE 宽项定位
    SOLVE_STATUS_COS			(9),			// COS
    SOLVE_STATUS_DIFF			(10),			// DIFF差分定位
    SOLVE_STATUS_FIX			(11); 			// FIX固定解

    int val;

    EnumSolveStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Matches on val rather than ordinal, even though both currently run 0 to 11. Anything outside
     * that range becomes SOLVE_STATUS_NONE.
     */
    public static EnumSolveStatus valueOf(int val) {
        for (EnumSolveStatus em : values())
            if (em.getValue() == val)
                return em;
        return SOLVE_STATUS_NONE;
    }
}

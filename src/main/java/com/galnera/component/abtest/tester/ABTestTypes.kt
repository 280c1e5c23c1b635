package com.galnera.component.abtest.tester

/**
 * See [ABTestKeys]
 * Description: AB 测试类型
 */
enum class ABTestTypes constructor(val type: Int) {
    /**
     * IGNORE is -1, outside the plan range. PLAN_A is 0, each later letter adds one, and PLAN_Z is
     * 25.
     */
    IGNORE(-1),
    PLAN_A(0), // 方案 A
    PLAN_B(1), // 方案 B
    PLAN_C(2), // 方案 C
    PLAN_D(3), // 方案 D
    PLAN_E(4), // 方案 E
    PLAN_F(5), // 方案 F
    PLAN_G(6), // 方案 G
    PLAN_H(7), // 方案 H
    PLAN_I(8), // 方案 I
    PLAN_J(9), // 方案 J
    PLAN_K(10), // 方案 K
    PLAN_L(11), // 方案 L
    PLAN_M(12), // 方案 M
    PLAN_N(13), // 方案 N
    PLAN_O(14), // 方案 O
    PLAN_P(15), // 方案 P
    PLAN_Q(16), // 方案 Q
    PLAN_R(17), // 方案 R
    PLAN_S(18), // 方案 S
    PLAN_T(19), // 方案 T
    PLAN_U(20), // 方案 U
    PLAN_V(21), // 方案 V
    PLAN_W(22), // 方案 W
    PLAN_X(23), // 方案 X
    PLAN_Y(24), // 方案 Y
    PLAN_Z(25), // 方案 Z
}

/*
 * Simulates one hair bone as three independent damped springs on pitch, yaw and roll, measured in
 * degrees. Each tick turns head turning, body-relative movement, vertical speed and constant
 * gravity into forces. It adds a spring pull toward the rest angles, damps the per-tick velocity,
 * integrates, and clamps the result around rest. The previous angles are kept so the renderer can
 * interpolate between ticks with partialTicks.
 */
package net.lanraria.hair.client.model;

import net.minecraft.util.Mth;

public class HairPhysicsNode {

    // 物理控制参数
    private float stiffness = 0.28f; // 弹簧刚度 (决定回弹流畅度)
    private float damping = 0.68f;   // 阻尼系数 (决定速度摩擦程度)
    private float gravity = 0.08f;   // 静止状态下受重力下坠的力度
    private float inertia = 0.65f;   // 惯性：对角体角速度或移动速度带来的余波力

    // 角度限制（单位：度）
    private float maxAnglePitch = 55f;
    private float maxAngleYaw = 55f;
    private float maxAngleRoll = 45f;

    // 外部设定的自然状态休止角
    private float restPitch = 0.0f;
    private float restYaw = 0.0f;
    private float restRoll = 0.0f;

    // 内部位移状态（Tick 变量）
    private float currentPitch = 0.0f;
    private float prevPitch = 0.0f;
    private float velocityPitch = 0.0f;

    private float currentYaw = 0.0f;
    private float prevYaw = 0.0f;
    private float velocityYaw = 0.0f;

    private float currentRoll = 0.0f;
    private float prevRoll = 0.0f;
    private float velocityRoll = 0.0f;

    public HairPhysicsNode() {}

    public HairPhysicsNode(float stiffness, float damping, float gravity, float inertia) {
        // Stiffness is held in 0.01..1 and damping in 0.1..0.98, the same ranges the setters use;
        // gravity and inertia are stored unchecked.
        this.stiffness = Mth.clamp(stiffness, 0.01f, 1.0f);
        this.damping = Mth.clamp(damping, 0.1f, 0.98f);
        this.gravity = gravity;
        this.inertia = inertia;
    }

    /**
     * 设置发片在没有任何扰动时的静止默认弯曲角度
     */
    public void setRestAngles(float pitch, float yaw, float roll) {
        // Only the targets change; the current angles move toward them over later ticks unless
        // reset is called.
        this.restPitch = pitch;
        this.restYaw = yaw;
        this.restRoll = roll;
    }

    /**
     * 物理演算主步进（每個客户端 Tick 调用一次）
     */
    public void tick(float deltaYaw, float deltaPitch, double velX, double velY, double velZ, float bodyYaw) {
        // 记录上一刻位置（用于两帧之间插值平滑）
        prevPitch = currentPitch;
        // The previous values are captured before any change, so interpolation spans exactly this
        // tick's movement.
        prevYaw = currentYaw;
        prevRoll = currentRoll;

        // 计算由旋转头部引发的角速度惯性力
        // 摇头时，发尾受惯性向相反方向摆动
        float forceYaw = -deltaYaw * inertia * 0.8f;
        // 低头抬头（deltaPitch）时，发片受惯性向相反方向摆动
        float forcePitch = -deltaPitch * inertia * 0.8f;

        // 基于【玩家身体朝向】换算坐标系局部前后与横向位移力
        float rad = bodyYaw * Mth.DEG_TO_RAD;
        // 前向分量 (Z)
        double forwardVel = -velX * Math.sin(rad) + velZ * Math.cos(rad);
        // 侧向分量 (X)
        double strafeVel = velX * Math.cos(rad) + velZ * Math.sin(rad);

        // 向前移动时，俯仰角增大
        forcePitch += (float)(forwardVel * 18.0 * inertia);
        // 侧移时，头发向相反方向甩动 (Roll 滚转角)
        float forceRoll = (float)(-strafeVel * 15.0 * inertia);

        // 垂直方向物理受力：下落与跳跃
        if (velY < -0.08) {
            // 下坠状态：俯仰角减小，发梢扬起
            forcePitch -= (float)(-velY * 12.0);
        } else if (velY > 0.1) {
            // 上升跳跃：发梢被向下拽，俯仰角增大
            forcePitch += (float)(velY * 8.0);
        }

        // 持续性的重力下坠
        forcePitch += gravity * 10.0f;

        // 弹簧回复力：与偏离休止角的差值成正比
        float springPitch = (restPitch - currentPitch) * stiffness;
        // Example: rest 0, current 10 and stiffness 0.28 give a spring of -2.8, pulling back
        // toward rest.
        float springYaw = (restYaw - currentYaw) * stiffness;
        float springRoll = (restRoll - currentRoll) * stiffness;

        // 应用外力并执行阻尼摩擦
        velocityPitch = (velocityPitch + forcePitch + springPitch) * damping;
        // Velocity keeps its old value, adds this tick's force and spring, then is scaled by
        // damping. With only gravity at the defaults, pitch settles where 0.08 * 10 = 0.8 balances
        // (rest - pitch) * 0.28, about 2.86 degrees past rest. A 10-degree head turn with inertia
        // 0.65 adds a yaw force of -5.2.
        velocityYaw = (velocityYaw + forceYaw + springYaw) * damping;
        // Roll comes only from sideways movement relative to bodyYaw. With bodyYaw 0 the sideways
        // part is velX and the forward part is velZ; at 90 the forward part becomes -velX.
        // Vertical speed between -0.08 and 0.1 adds no pitch force.
        velocityRoll = (velocityRoll + forceRoll + springRoll) * damping;

        // 累积当前各维度的偏移角度
        currentPitch += velocityPitch;
        // Velocities are in degrees per tick and are added directly to the angles.
        currentYaw += velocityYaw;
        currentRoll += velocityRoll;

        // 将角度钳位在休止角附近的极限范围内
        currentPitch = Mth.clamp(currentPitch, restPitch - maxAnglePitch, restPitch + maxAnglePitch);
        // Each angle is kept within its limit of rest; with the default limits and a rest of 0,
        // pitch stays in -55..55. Velocity is left as it is when clamping happens.
        currentYaw = Mth.clamp(currentYaw, restYaw - maxAngleYaw, restYaw + maxAngleYaw);
        currentRoll = Mth.clamp(currentRoll, restRoll - maxAngleRoll, restRoll + maxAngleRoll);
    }

    /**
     * 客户端渲染帧插值获取准确的物理位置
     */
    public float getInterpolatedPitch(float partialTicks) {
        // A partialTicks of 0 gives the previous tick's angle, 1 gives the current one, and 0.5
        // the midpoint.
        return Mth.lerp(partialTicks, prevPitch, currentPitch);
    }

    public float getInterpolatedYaw(float partialTicks) {
        return Mth.lerp(partialTicks, prevYaw, currentYaw);
    }

    public float getInterpolatedRoll(float partialTicks) {
        return Mth.lerp(partialTicks, prevRoll, currentRoll);
    }

    public void reset() {
        // Snaps both current and previous angles to rest, so interpolation does not sweep from the
        // old pose, and drops all velocity.
        currentPitch = prevPitch = restPitch;
        currentYaw = prevYaw = restYaw;
        currentRoll = prevRoll = restRoll;
        velocityPitch = velocityYaw = velocityRoll = 0.0f;
    }

    // --- Getters & Setters ---

    public float getStiffness() { return stiffness; }
    /**
     * The setters apply the constructor's clamps to stiffness and damping only.
     */
    public void setStiffness(float stiffness) { this.stiffness = Mth.clamp(stiffness, 0.01f, 1.0f); }

    public float getDamping() { return damping; }
    public void setDamping(float damping) { this.damping = Mth.clamp(damping, 0.1f, 0.98f); }

    public float getGravity() { return gravity; }
    public void setGravity(float gravity) { this.gravity = gravity; }

    public float getInertia() { return inertia; }
    public void setInertia(float inertia) { this.inertia = inertia; }

    public void setLimits(float pitch, float yaw, float roll) {
        // Limits are half-widths in degrees around the rest angles and are applied at the end of
        // each tick.
        this.maxAnglePitch = pitch;
        this.maxAngleYaw = yaw;
        this.maxAngleRoll = roll;
    }
}

package Manager;

/**
 * Keeps the cooldowns of the cow's heals. They are kept under their own name, beside the
 * boosting ones.
 */
public class CooldownHeal extends CooldownBoost
{
}

/*
 * The four causes of death; Cooldowns adds effects for three.
 */
package kera.dn.eventos.kira;

public enum Causa {
	ATAQUECARDIACO, INCINERACION, FULMINACION, INTOXICACION
}

package kera.dn.cosas;

/**
 * Las palabras que, escritas en la Death Note, eligen la causa de la muerte.
 */
public class CausasMuerte {
	public static String[] ataquecardiaco() {
		return new String[] {"ataque cardíaco", "ataque cardiaco", "infarto", "corazón", "corazon"};
	}

	public static String[] incineracion() {
		return new String[] {"incineración", "incineracion", "incinerado", "fuego", "quemado"};
	}

	public static String[] fulminacion() {
		return new String[] {"fulminación", "fulminacion", "fulminado", "rayo", "relámpago", "relampago"};
	}

	public static String[] intoxicacion() {
		return new String[] {"intoxicación", "intoxicacion", "intoxicado", "veneno", "envenenado"};
	}
}

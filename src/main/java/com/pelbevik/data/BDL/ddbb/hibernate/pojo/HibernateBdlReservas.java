/*
 * Maps one reservation row by field access, as the @Id on a field sets, so Hibernate reads and
 * writes the fields directly and the getters serve only callers. Every field but the invoice
 * number is read-only from outside; its values arrive by loading rows.
 */
package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlReservas;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A BDL hotel reservation; bdlHotel holds the booked hotel as XMLStreamUtil XML.
 */
@Entity
public class HibernateBdlReservas implements IBdlReservas {
	/**
	 * Null on a new object; the database assigns it on insert, so HibernateFacade.save's merge
	 * makes a new row rather than an update.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Lob
	private String bdlHotel;
	private String bdlNombreHotel, bdlLocata, bdlEmail, bdlIdioma;
	private Date bdlEntrada, bdlSalida, bdlFechaGastos, bdlTimcre;
	private Double bdlImporteTotal, bdlImportePagado, bdlGastos;
	private String bdlRadioTipoPago, bdlCheckContacto, bdlCheckAceptoCondidiones, bdlCheckRecibirOfertas, bdlCheckFactura;
	/**
	 * A primitive int, so a new object starts at 0.
	 */
	private int bdlFacturaNumero;

	public Integer getId() {return id;}
	public String getBdlHotel() {return bdlHotel;}
	public String getBdlNombreHotel() {return bdlNombreHotel;}
	public String getBdlLocata() {return bdlLocata;}
	public String getBdlEmail() {return bdlEmail;}
	public String getBdlIdioma() {return bdlIdioma;}
	public Date getBdlEntrada() {return bdlEntrada;}
	public Date getBdlSalida() {return bdlSalida;}
	public Date getBdlFechaGastos() {return bdlFechaGastos;}
	public Date getBdlTimcre() {return bdlTimcre;}
	public Double getBdlImporteTotal() {return bdlImporteTotal;}
	public Double getBdlImportePagado() {return bdlImportePagado;}
	public Double getBdlGastos() {return bdlGastos;}
	public String getBdlRadioTipoPago() {return bdlRadioTipoPago;}
	public String getBdlCheckContacto() {return bdlCheckContacto;}
	public String getBdlCheckAceptoCondidiones() {return bdlCheckAceptoCondidiones;}
	public String getBdlCheckRecibirOfertas() {return bdlCheckRecibirOfertas;}
	public String getBdlCheckFactura() {return bdlCheckFactura;}
	public int getBdlFacturaNumero() {return bdlFacturaNumero;}
	/**
	 * The only setter, so the invoice number is the one field callers can change before saving
	 * again.
	 */
	public void setBdlFacturaNumero(int numero) {this.bdlFacturaNumero = numero;}
}

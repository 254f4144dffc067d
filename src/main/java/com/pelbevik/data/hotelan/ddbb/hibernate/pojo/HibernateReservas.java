/*
 * Maps one villa reservation row by field access; the class has getters only, so its values come
 * from loaded rows and callers cannot change them through it.
 */
package com.pelbevik.data.hotelan.ddbb.hibernate.pojo;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A villa reservation; hlHotel holds the booked villa as XMLStreamUtil XML.
 */
@Entity
public class HibernateReservas {
	/**
	 * Null until insert, when the database assigns it; HotelanFacade.setReserva returns the merged
	 * copy that carries it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Lob
	private String hlHotel;
	private String hlNombreHotel, hlLocata, hlEmail;
	private Date hlEntrada, hlSalida, hlFechaGastos, hlTimcre;
	private Double hlImporteTotal, hlImportePagado, hlGastos;
	private String hlRadioTipoPago, hlCheckContacto, hlCheckAceptoCondidiones, hlCheckRecibirOfertas, hlCheckFactura;
	/**
	 * An Integer, so a row may hold null; HotelanFacade.getUltimaFactura skips null and
	 * non-positive numbers.
	 */
	private Integer hlFacturaNumero;

	public Integer getId() {return id;}
	public String getHlHotel() {return hlHotel;}
	public String getHlNombreHotel() {return hlNombreHotel;}
	public String getHlLocata() {return hlLocata;}
	public String getHlEmail() {return hlEmail;}
	public Date getHlEntrada() {return hlEntrada;}
	public Date getHlSalida() {return hlSalida;}
	public Date getHlFechaGastos() {return hlFechaGastos;}
	public Date getHlTimcre() {return hlTimcre;}
	public Double getHlImporteTotal() {return hlImporteTotal;}
	public Double getHlImportePagado() {return hlImportePagado;}
	public Double getHlGastos() {return hlGastos;}
	public String getHlRadioTipoPago() {return hlRadioTipoPago;}
	public String getHlCheckContacto() {return hlCheckContacto;}
	public String getHlCheckAceptoCondidiones() {return hlCheckAceptoCondidiones;}
	public String getHlCheckRecibirOfertas() {return hlCheckRecibirOfertas;}
	public String getHlCheckFactura() {return hlCheckFactura;}
	public Integer getHlFacturaNumero() {return hlFacturaNumero;}
}

package com.mirotra.operator.base;

/**
 * One entrance-guard key on the card.
 */
public class Key {
	// 4字节的钥匙ID
	public byte[] id;
	// 钥匙位置，1到30
	public int position;
	// 钥匙数据，位置*2扇区的32字节
	public byte[] data;
	// 钥匙信息（名称和开门时间），位置*2+1扇区的32字节
	public byte[] info;
	// 钥匙已被删除
	public boolean isDel;
}
